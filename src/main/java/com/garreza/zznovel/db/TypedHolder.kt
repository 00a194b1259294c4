/*
 * Holds one value whose use depends on kind. It can be an RxJava Function that unpacks a
 * two-element array into the stored BiFunction, an Action that sends a completion Notification to
 * the stored Consumer, or a tag callback that opens KindTagActivity. It also backs a lazily built
 * DaoSession singleton. Each method casts value to the type it needs, so calling a method that
 * doesn't match the stored value throws ClassCastException.
 */
package com.garreza.zznovel.db

import app.tagview.TextCallback
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.view.activity.KindTagActivity
import com.garreza.zznovel.view.fragment.KindSonFragment
import java.util.Locale
import com.garreza.zznovel.dao.DaoMaster
import com.garreza.zznovel.dao.DaoSession
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.facebook.FacebookSdk
import io.reactivex.Notification
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The kind selects which role this holder plays and what the value holds.
class TypedHolder(@JvmField var value: Any?, @JvmField val kind: Int) : Function<Any, Any?>, Action, TextCallback {

    /**
     * Kind 8 preloads the Facebook access-token SharedPreferences and kind 10 gets a two-slot
     * IntArray; every other kind starts with a null value, which getDatabaseSession fills after
     * building a kind 0 holder.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            8 -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                value = sharedPreferences
            }
            10 -> value = IntArray(2)
        }
    }

    /**
     * Logs the tab as "M" when kindId is 0 and "F" otherwise, then opens KindTagActivity with the
     * tapped tag under CATEKEY and kindId under SEXKEY.
     */
    override fun onText(s: String) {
        val b = this.value as KindSonFragment
        com.facebook.appevents.g.s("sort_fabric_click", "tab", if (b.kindId == 0) "M" else "F", "tran", s)

        // Throws NullPointerException if the fragment has no context.
        val context = b.context!!
        val sex = b.kindId
        val m = KindTagActivity.DEFAULT_INDEX
        val intent = Intent(context, KindTagActivity::class.java)
        intent.putExtra("CATEKEY", s)
        intent.putExtra("SEXKEY", sex)
        context.startActivity(intent)
    }

    override fun apply(o: Any): Any? {
        val os = o as Array<*>
        // For example, [a, b] becomes value.apply(a, b); a null element throws
        // NullPointerException at the !! below.
        if (os.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + os.size)
        }
        val obj = os[0]
        val obj2 = os[1]
        val b = value as BiFunction<Any?, Any?, Any?>
        return b.apply(obj!!, obj2!!)
    }

    override fun run() {
        val b = Notification.createOnComplete<Any>()
        val b2 = this.value as Consumer<Any>
        b2.accept(b)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 12 wraps the string value in angle brackets, so "abc" gives "<abc>".
            12 -> "<"+this.value as String+">"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TypedHolder? = null

        @JvmStatic
        fun getDatabaseSession(): DaoSession {
            // Double-checked locking: the volatile field makes the unlocked fast path see a fully
            // published holder, and the second check stops two threads from each opening the
            // database.
            if (instance == null) {
                synchronized(TypedHolder::class.java) {
                    if (instance == null) {
                        val holder = TypedHolder(0)
                        // Opens database "data" at version 3 and sets a Chinese locale on it
                        // before the DaoMaster session is created.
                        val controller = AppDatabaseHelper(GlobleApplication.instance, "data", null, 3, 0)
                        val holderDb = controller.writableDatabase.apply {
                            setLocale(Locale.CHINESE)
                        }
                        holder.value = DaoMaster(holderDb).newSession()
                        // instance is assigned only after value holds the session, so the cast
                        // below never sees null.
                        instance = holder
                    }
                }
            }
            return instance!!.value as DaoSession
        }
    }
}
