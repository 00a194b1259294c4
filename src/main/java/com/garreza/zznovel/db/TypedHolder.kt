package com.garreza.zznovel.db

import app.support.OaidWrapper
import app.tagview.TextCallback
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.view.activity.KindTagActivity
import com.garreza.zznovel.view.fragment.KindSonFragment
import com.bytedance.sdk.component.LD.Lxb.IeN
import com.bytedance.sdk.component.LD.Lxb.LD_2
import com.bytedance.sdk.component.LD.Lxb.VVE
import com.bytedance.sdk.component.LD.Lxb.lk
import com.facebook.n_2
import com.iab.omid.library.mmadbridge.adsession.media.Position
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import org.json.JSONObject
import dao.SessionFactory
import dao.DaoSession
import app.net.MultiHandler
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View

// The kind selects which role this holder plays and what the value holds.
class TypedHolder(@JvmField var value: Any?, @JvmField val kind: Int) : Q1.o_2, Q1.a_2, TextCallback, lk {

    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            8 -> {
                val sharedPreferences: SharedPreferences = n_2.a()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                value = sharedPreferences
            }
            10 -> value = IntArray(2)
        }
    }

    override fun Lxb(call: LD_2, e: IOException) {
        val task = this.value as l0.a_2
        task.g_2 = false
        task.a = -1L
    }

    override fun Lxb(call: LD_2, response: IeN?) {
        if (response != null) {
            var stream: InputStream? = null
            var vve: VVE? = null
            val task = this.value as l0.a_2
            try {
                task.g_2 = response.ZU()
                if (task.g_2) {
                    vve = response.lc()
                } else {
                    task.g_2 = false
                    task.a = -1L
                    return
                }
                if (task.g_2 && vve != null) {
                    task.a = vve.Lxb() + task.e
                    stream = vve.lk()
                }
                if (stream != null) {
                    // Reads are buffered and written to the file every 8 KB and at the end of the body.
                    val bytes = ByteArray(8192)
                    var offset = task.e
                    var totalRead = 0L
                    var buffered = 0
                    var len: Int
                    while (stream.read(bytes, buffered, 8192 - buffered).also { len = it } != -1) {
                        buffered += len
                        totalRead += len.toLong()
                        task.i.STP()
                        task.i.NXR()
                        if (totalRead % 8192L == 0L || totalRead == task.a - task.e) {
                            synchronized(task.b) {
                                val randomAccessFile = task.h
                                val startPos = offset.toInt()
                                task.i.STP()
                                try {
                                    randomAccessFile.seek(startPos.toLong())
                                    randomAccessFile.write(bytes, 0, buffered)
                                } catch (e: Throwable) {}
                                offset += buffered.toLong()
                                buffered = 0
                            }
                        }
                    }
                    task.i.NXR()
                }
            } catch (e: Throwable) {
                task.g_2 = false
                task.a = -1L
            } finally {
                try {
                    stream?.close()
                    vve?.close()
                    response.close()
                    if (task.g_2 && task.c_3.length() == task.a) {
                        l0.a_2.b(task)
                    }
                } catch (e: Throwable) {}
            }
        } else {
            val task = this.value as l0.a_2
            task.g_2 = false
            task.a = -1L
        }
    }

    override fun onText(s: String) {
        val b = this.value as KindSonFragment
        com.facebook.appevents.g.s("sort_fabric_click", "tab", if (b.sex == 0) "M" else "F", "tran", s)

        val context = b.context!!
        val sex = b.sex
        val m = KindTagActivity.DEFAULT_INDEX
        val intent = Intent(context, KindTagActivity::class.java)
        intent.putExtra("CATEKEY", s)
        intent.putExtra("SEXKEY", sex)
        context.startActivity(intent)
    }

    override fun apply(o: Any?): Any? {
        val os = o as Array<*>
        if (os.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + os.size)
        }
        val obj = os[0]
        val obj2 = os[1]
        val b = value as Q1.c
        return b.a(obj, obj2)
    }

    override fun run() {
        val b = N1.j_2.b
        val b2 = this.value as Q1.g
        b2.accept(b)
    }

    override fun toString(): String {
        return when (kind) {
            12 -> "<"+this.value as String+">"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: TypedHolder? = null

        @JvmStatic
        fun fromPosition(position: Position?): TypedHolder {
            U0.b_2.b(position, "Position is null")
            return TypedHolder(position, 9)
        }

        @JvmStatic
        fun getDatabaseSession(): DaoSession {
            if (instance == null) {
                synchronized(TypedHolder::class.java) {
                    if (instance == null) {
                        val holder = TypedHolder(0)
                        val controller = AppDatabaseHelper(GlobleApplication.instance, "data", null, 3, 0)
                        val holderDb = controller.writableDatabase.apply {
                            setLocale(Locale.CHINESE)
                        }
                        holder.value = SessionFactory(holderDb).newSession()
                        instance = holder
                    }
                }
            }
            return instance!!.value as DaoSession
        }
    }

    fun viewLayoutJson(view: View?): JSONObject =
        if (view == null) {
            f1.b_2.a(0, 0, 0, 0)
        } else {
            val width = view.width
            val height = view.height
            val location = this.value as IntArray
            view.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            f1.b_2.a(x, y, width, height)
        }

    fun reportNoOaid(message: String?) {
        val wrapper = this.value as OaidWrapper
        val result = wrapper.callback
        (result as MultiHandler).onFailure("no oaid")
    }

    fun reportOaid(success: Boolean, message: String?) {
        val wrapper = this.value as OaidWrapper
        val result = wrapper.callback
        val result2 = result as MultiHandler
        result2.onResult(success, message)
    }
}
