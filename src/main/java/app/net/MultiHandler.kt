package app.net

import app.ads.AdClickHandler
import app.functional.BiConsumer
import app.functional.Function2
import app.functional.Predicate
import app.layout.BoundsJson
import app.oaid.OaidRequest
import app.params.DeviceParams
import app.platform.ObjectUtils
import app.referrer.ReferrerClient
import app.shield.CrashShield
import app.text.TrieNode
import app.vast.VastConfigStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.n_2
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.ui.f
import com.tp.adx.sdk.ui.m_2
import com.tp.adx.sdk.util.InnerLog
import com.tp.vast.VastManager
import com.tp.vast.VastVideoConfig
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException
import android.view.View

/**
 * The mode chooses the role and what data holds, so each method casts data and throws
 * ClassCastException on an instance built for another role.
 */
class MultiHandler : Predicate, BiConsumer, InstallReferrerStateListener, f {
    @JvmField
    val mode: Int

    @JvmField
    var data: Any? = null

    constructor(mode: Int, flag: Boolean) {
        this.mode = mode
    }

    constructor(data: Any?, mode: Int) {
        this.mode = mode
        this.data = data
    }

    /**
     * Mode 8 holds the access-token preferences, 11 a HashMap, 12 a two-slot location buffer, and
     * any other mode a ConcurrentHashMap.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            8 -> {
                val sharedPreferences: SharedPreferences = n_2.a()
                        .getSharedPreferences(
                                "com.facebook.AccessTokenManager.SharedPreferences",
                                Context.MODE_PRIVATE)
                data = sharedPreferences
            }
            11 -> data = HashMap<Any?, Any?>()
            12 -> data = IntArray(2)
            else -> data = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Always mode 9 with the referrer client as data. The store argument is not kept.
     */
    constructor(client: ReferrerClient, store: VastConfigStore) {
        this.mode = 9
        this.data = client
    }

    fun viewBounds(view: View?): JSONObject {
        // A null view yields all-zero bounds instead of an error.
        if (view == null) {
            return BoundsJson.create(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        // Requires a mode 12 instance. The same array is overwritten on every call.
        val location = data as IntArray
        view.getLocationOnScreen(location)
        return BoundsJson.create(location[0], location[1], width, height)
    }

    override fun test(o: Any?): Boolean {
        return ObjectUtils.equal(o, data)
    }

    /**
     * Keys map o by the Function2 in data applied to the value. A repeated key replaces the
     * earlier value.
     */
    override fun accept(o: Any?, o1: Any?) {
        (o as MutableMap<Any?, Any?>).put((data as Function2).apply(o1), o1)
    }

    override fun a() {}

    override fun b() {}

    override fun c() {}

    override fun d() {}

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(i: Int) {
        // Once a failure has shielded this instance, later callbacks are ignored.
        if (CrashShield.isShielded(this)) {
            return
        }
        val client = data as ReferrerClient
        try {
            if (i == InstallReferrerClient.InstallReferrerResponse.OK) {
                val details: ReferrerDetails = try {
                    client.getReferrerDetails()
                } catch (re: RemoteException) {
                    // A remote failure here leaves the flag unset and still ends the connection.
                    try {
                        client.endConnection()
                    } catch (e: Exception) {
                    }
                    return
                }
                val referrerUrl = details.a.getString("install_referrer")
                // Only referrers containing fb or facebook are stored, but any OK response sets
                // the updated flag.
                if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    n_2.a()
                            .getSharedPreferences(
                                    "com.facebook.sdk.appEventPreferences",
                                    Context.MODE_PRIVATE)
                            .edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                }
                n_2.a()
                        .getSharedPreferences(
                                "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
            } else if (i == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                // An unsupported feature also counts as updated. Other response codes leave the
                // flag unset.
                n_2.a()
                        .getSharedPreferences(
                                "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
            }
            // Closing errors are swallowed so they never shield this instance.
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            CrashShield.shield(t, this)
        }
    }

    fun onOaidResult(limited: Boolean, oaid: String?) {
        InnerLog.i("tradplus", "oaid = " + oaid + " isOaidTrackLimited = " + limited)
        val params = (data as OaidRequest).params as DeviceParams
        params.oaid = oaid
        params.oaidTrackLimited = limited
    }

    // Adds the word to the trie rooted at data and stores the value on its last node
    fun insert(word: String?, value: String?) {
        // A null or empty word adds nothing.
        if (word != null) {
            val chars = word.toCharArray()
            if (chars.size >= 1) {
                var node = data as TrieNode
                for (i in chars.indices) {
                    val child = node.children[chars[i]] as TrieNode?
                    if (child == null) {
                        val created = TrieNode(chars[i])
                        // A child sits one level below its parent, so a word's first character is
                        // at the root's depth plus one.
                        created.depth = node.depth + 1
                        node.children[chars[i]] = created
                        node = created
                    } else {
                        node = child
                    }
                }
                // Re-inserting a word replaces its stored value.
                node.terminal = true
                node.value = value
                return
            }
        }
    }

    override fun a(s: String?) {
        // Mode 2 only logs the message. Every other mode expects an m_2 in data and runs the click
        // sequence.
        when (mode) {
            2 -> {
                InnerLog.i("tradplus", "oaid errMsg = " + s)
                return
            }
            else -> {
                val listener = (data as m_2).k
                if (listener != null) {
                    val clickStartEvent = listener.`this$0`.n
                    if (clickStartEvent != null) {
                        clickStartEvent.sendClickAdStart()
                    }
                    val adListener = listener.`this$0`.e
                    if (adListener != null) {
                        adListener.onAdClicked()
                    }
                    // A linked view, when present, gets its close event before the click URL
                    // opens.
                    val linkedView = listener.`this$0`.l
                    if (linkedView != null) {
                        val linkedListener = linkedView.k
                        if (linkedListener != null) {
                            val closeEvent = linkedListener.`this$0`.n
                            if (closeEvent != null) {
                                closeEvent.sendCloseAd(0.0f, 0.0f)
                            }
                            val closeListener = linkedListener.`this$0`.e
                            if (closeListener != null) {
                                closeListener.onAdClosed()
                            }
                        }
                    }
                    VastConfigStore.getInstance()
                    val config: VastVideoConfig = listener.`this$0`.d()
                    VastConfigStore.update(config)
                    val mgr: InnerSplashMgr = listener.`this$0`
                    AdClickHandler.openClickUrl(mgr.o, mgr.n, VastManager.getVastNetworkMediaUrl(mgr.d()))
                    val clickEndEvent = listener.`this$0`.n
                    if (clickEndEvent != null) {
                        clickEndEvent.sendClickAdEnd(1)
                    }
                }
                return
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiHandler? = null
    }

}
