/*
 * Collects helpers the app calls from many places: unit conversion against the application's
 * display metrics, and count, rating and word-count formatting through string resources. It also
 * covers language switching, network and proxy checks, screen brightness, intents for stores and
 * URLs, and per-book chapter progress kept in PrefsHolder. It holds process-wide media-session
 * objects, and releaseMediaSession tears down only what is stored in those fields. A group of
 * byte-array helpers parses a prefix made of a timestamp, a '-' and a duration to decide expiry.
 * Two string helpers build and parse a random six-character token prefix.
 */
package com.garreza.zznovel.helper

import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.garreza.zznovel.AppLocalSet
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import device.DeviceInfo
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.util.Collections
import java.util.Enumeration
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

object CommonUtils {
    /**
     * Media objects shared across the process; releaseMediaSession reads each of these four fields
     * and skips any that is null.
     */
    @JvmField
    var mediaSession: MediaSessionCompat? = null
    @JvmField
    var mediaReceiver: BroadcastReceiver? = null
    @JvmField
    var audioManager: AudioManager? = null
    @JvmField
    var mediaButtonReceiver: ComponentName? = null
    const val DEFAULT_FLAG = 0
    /** The app's version name, sent with server requests. */
    @JvmStatic
    val appVn: String
        get() = GlobleApplication.instance.packageManager.getPackageInfo(GlobleApplication.instance.packageName, 0).versionName ?: ""
    /** Describes this client (brand, model, Android version) to the server: a guess at its content. */
    @JvmField
    val clientParam: String = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"
    /**
     * Current language code, changed by setLanguage; isTraditionalChinese is true only for exactly
     * "zh_tw", so any other stored value counts as not traditional.
     */
    @JvmField
    var language: String = "zh_tw"
    @JvmStatic
    fun spToPx(spVal: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input: 14sp at
        // scaledDensity 2.0 gives 28.5, which becomes 28.
        return (spVal * GlobleApplication.instance.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    @JvmStatic
    fun formatCount(count:Int):String {
        // Counts of 10000 or more use the "wan" string with the count in tens of thousands,
        // rounded half up: 15000 gives 1.5 + 0.5 = 2.0, so 2. Smaller counts are shown as they
        // are, and negatives are shown as 0.
        return if (count/10000>0){
            String.format(GlobleApplication.getStringFromTopActivity(R.string.joke_item_rec_count_wan), (count/10000f + 0.5).toInt())
        } else {
            String.format(GlobleApplication.getStringFromTopActivity(R.string.rec_count), if(count>=0) count else 0)
        }
    }

    @JvmStatic
    fun setLanguage(context: Context, language: String) {
        // The code is kept in memory and in preferences under "YUYAN". Only "zh_cn" maps to
        // simplified Chinese; every other value maps to traditional.
        this.language = language
        PrefsHolder.getInstance().putString("YUYAN", language)
        val locale = if ("zh_cn" == language) {
            Locale.SIMPLIFIED_CHINESE
        } else {
            Locale.TRADITIONAL_CHINESE
        }
        val resources = context.resources
        val config = resources.configuration
        val displayMetrics = resources.displayMetrics
        config.setLocale(locale)
        resources.updateConfiguration(config, displayMetrics)
    }

    @JvmStatic
    fun isTraditionalChinese(): Boolean {
        return "zh_tw" == language
    }

    @JvmStatic
    fun startForegroundServiceSafely(context: Context, intent: Intent) {
        // On Android 12+ a refused foreground start is caught on its own. Any other Throwable from
        // either branch is caught by the outer try, so this call never throws to its caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    ContextCompat.startForegroundService(context, intent)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    val name = intent.component?.className
                }
            } else {
                ContextCompat.startForegroundService(context, intent)
            }
        } catch (e: Throwable) {
            val message = e.message
        }
        val name = intent.component?.className
    }

    @JvmStatic
    fun formatRating(rating: Double): String {
        var display = ""
        try {
            // Divides the rating by ten, rounded to two decimals, then adds 2: a rating of 45
            // gives 450 / 100 + 2 = 6.5. Results of 10 or more are capped to 9.9.
            val v = Math.round(rating * 10).toDouble() / 100.toDouble() + 2
            val displayValue = if (v >= 10.0f) 9.9f.toDouble() else v
            val df = DecimalFormat("0.0")
            display = df.format(displayValue.toDouble())
        } catch (ignored: Exception) {
        }
        // A formatted zero, or an exception that leaves display empty, yields an empty string.
        return if (display == "0" || display == "0.0") {
            ""
        } else {
            if (display == "10.0") "9.9" else display
        }
    }
    @JvmStatic
    fun highlightKeyword(text: String, keyword: String): SpannableString {
        val color = GlobleApplication.instance
            .resources.getColor( R.color.color_FFB330)
        // The keyword is passed through c.b, then quoted, so it matches literally and without
        // regard to case.
        val regex = "(?i)" + Pattern.quote(com.facebook.appevents.cloudbridge.c.b(keyword))
        val spannable = SpannableString(text)
        // Matching runs on the lowercased text while spans are set on the original, so the offsets
        // line up when lowercasing keeps the length. Each match gets its own span.
        val matcher = Pattern.compile(regex).matcher(SpannableString(text.lowercase(Locale.getDefault())))
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannable.setSpan(
                ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // Relies on the active network's NetworkInfo; a missing connectivity service and a missing
        // active network both count as disconnected.
        val cm = GlobleApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val ni = cm.activeNetworkInfo
            return ni != null && ni.isConnected
        }
        return false
    }

    @JvmStatic
    fun releaseMediaSession(context: Context?) {
        // The session is released first, then the receiver and then the media-button receiver are
        // unregistered. Any exception, including a null context while a receiver is set, skips the
        // remaining steps and is swallowed.
        try {
            val sessionCompActivity = mediaSession
            if (sessionCompActivity != null) {
                sessionCompActivity.release()
            }
            val receiver = mediaReceiver
            if (receiver != null) {
                context!!.unregisterReceiver(receiver)
            }
            val buttonReceiver = mediaButtonReceiver
            val manager = audioManager
            if (buttonReceiver != null && manager != null) {
                manager.unregisterMediaButtonEventReceiver(buttonReceiver)
            }
        } catch (e: Exception) {
            val message = e.message
        }
    }

    @JvmStatic
    fun loadChapterProgress(id: String): ChapterInfo {

        var chaptid = 1

        val chapterInfo = ChapterInfo()
        // Reads the key built from the id followed by "CHAPTER", which saveChapterIndex writes; a
        // book with nothing saved starts at chapter 1.
        chapterInfo.chapterIndex = (PrefsHolder.getInstance().preferences as SharedPreferences).getInt(id + "CHAPTER", chaptid)
        return chapterInfo
    }

    @JvmStatic
    @Synchronized
    fun saveChapterIndex(index: Int, id: String) {

        // @Synchronized on an object member locks the CommonUtils instance, so concurrent saves
        // run one at a time.
        PrefsHolder.getInstance().putInt(id + "CHAPTER", index)
    }
    @JvmStatic
    fun formatWordCount(wordCount: Int): String {
        var content = ""
        // 0 gives an empty string. Below 10000 the exact count is formatted. From 10000 up, whole
        // tens of thousands are used and the rest is truncated: 25999 gives 2.
        if (wordCount == 0) {
            return content
        }
        val wan = wordCount / 10000
        content = String.format(
            GlobleApplication.getStringFromTopActivity(R.string.detail_words_tip_cont),
            wordCount
        )
        if (wordCount >= 10000) {
            content =
                String.format(
                    GlobleApplication.getStringFromTopActivity(R.string.detail_words_tip_cont_wan),
                    wan
                )
        }
        return content
    }

    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val threshold = 255.0 * 0.4 // 亮度阈值
        // Darkness is one minus the weighted luminance share, and threshold / 255 is 0.4. White
        // has darkness 0 and counts as light; grey 128 has darkness about 0.5 and does not. A
        // colour counts as light when its luminance is above 153.
        val darkness = 1 - (red * 0.299 + green * 0.587 + blue * 0.114) / 255

        return darkness < threshold/255.0
    }

    @JvmStatic
    fun openAppStore(context: Context, link: String) {
        // Finds the apps that can open an ordinary web link, using MATCH_ALL on M+ to include
        // non-default handlers. It then opens the link in the first one whose package is not
        // com.android.vending. If every handler is that package, it returns without starting
        // anything.
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com/"))
        var browserList: List<ResolveInfo>
        browserList = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.packageManager?.queryIntentActivities(viewIntent,
                PackageManager.MATCH_ALL)!!
        } else {
            context.packageManager?.queryIntentActivities(viewIntent, 0)!!
        }
        var pkgStore = ""
        for (i in browserList.indices) {
            var pkgName = browserList[i].activityInfo.packageName
            if ("com.android.vending" != pkgName) {
                pkgStore = pkgName
                break
            }
        }

        if(pkgStore.isEmpty()){
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage(pkgStore)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.message
        }
    }



    @JvmStatic
    fun detectNetworkProxy(context: GlobleApplication): Int {
        try {
            val interfaces: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                for (intf in Collections.list(interfaces)) {
                    val name = intf.name.lowercase(Locale.getDefault())
                    if (name.contains("tun") || name.contains("tap") || name.contains("vpn")) {
                        return 1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connMgr != null) {
                val network = connMgr.activeNetwork
                val caps = connMgr.getNetworkCapabilities(network)
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return 1
                }
            }
        }
        val port = System.getProperty("http.proxyPort")
        val proxyHost = System.getProperty("http.proxyHost")
        // A proxy counts only when both host and port are set and the port parses as a positive
        // number; a non-numeric port is printed and the result falls through to 0.
        if (proxyHost != null && proxyHost.isNotEmpty() && port != null && port.isNotEmpty()) {
            try {
                if (port.toInt() > 0) {
                    return 2
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return 0
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        // Null or empty URLs are ignored. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
        // the activity, and any failure, such as no app handling the link, is swallowed.
        if (url.isNullOrEmpty()) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputManager= view.context.getSystemService(Context.INPUT_METHOD_SERVICE)as InputMethodManager? ?: return
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showToastMessage(msg:String){
        Toast.makeText(GlobleApplication.instance, msg, Toast.LENGTH_SHORT).show()
    }
    @JvmStatic
    fun showToast(resId:Int){
        // The text is resolved through GlobleApplication.getStringFromTopActivity rather than
        // directly from the application's resources.
        Toast.makeText(GlobleApplication.instance, GlobleApplication.getStringFromTopActivity(resId), Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isTrialFormat(bArr: ByteArray): Boolean {
        // Needs more than 15 bytes, a '-' (45) at index 13, and a first space (32) beyond index
        // 14, so at least one byte lies between the dash and the space. A missing space leaves sb
        // at -1 and gives false.
        if (bArr.size <= 15 || bArr[13] != 45.toByte()) {
            return false
        }
        var sb = -1
        var i = 0
        while (true) {
            if (i < bArr.size) {
                if (bArr[i] == 32.toByte()) {
                    sb = i
                    break
                }
                i++
            } else {
                break
            }
        }
        return sb > 14
    }

    @JvmStatic
    fun copyByteRange(bArr: ByteArray, i: Int, i2: Int): ByteArray {
        // Returns i2 - i bytes starting at i and throws when i2 < i. If the source ends early, the
        // tail stays zero: size 10 with i = 8 and i2 = 12 gives 4 bytes, of which the last 2 are
        // zero.
        val i3 = i2 - i
        if (i3 < 0) {
            throw java.lang.IllegalArgumentException("$i > $i2")
        }
        val bArr2 = ByteArray(i3)
        System.arraycopy(bArr, i, bArr2, 0, Math.min(bArr.size - i, i3))
        return bArr2
    }

    // The data starts with a 13-digit millisecond timestamp, a '-' and a duration in seconds ended by a space
    @JvmStatic
    fun isExpired(bArr: ByteArray): Boolean {
        var split: Array<String>? = null
        // Only data that passes isTrialFormat is parsed; anything else counts as not expired.
        if (isTrialFormat(bArr)) {
            val bArr2 = copyByteRange(bArr, 0, 13)
            var i = -1
            var i2 = 0
            while (true) {
                if (i2 < bArr.size) {
                    if (bArr[i2] == 32.toByte()) {
                        i = i2
                        break
                    }
                    i2++
                } else {
                    break
                }
            }
            // The two fields are the first 13 bytes and the bytes from index 14 up to the first
            // space, each decoded with the platform default charset.
            split = arrayOf(String(bArr2), String(copyByteRange(bArr, 14, i)))
        }
        if (split == null || split.size != 2) {
            return false
        }
        var str = split[0]
        while (true) {
            val z = str.startsWith("0")
            if (!z) {
                break
            }
            var length = str.length
            str = str.substring(1, length)
        }
        // Non-numeric fields make Long.valueOf throw to the caller.
        val valueOf = java.lang.Long.valueOf(str).toLong()
        val valueOf2 = java.lang.Long.valueOf(
            split[1]
        ).toLong()
        // Expiry comes once the current time passes the timestamp plus the duration in
        // milliseconds: a timestamp of 1000000000000 with duration 60 expires after 1000000060000.
        return System.currentTimeMillis() > 1000 * valueOf2 + valueOf
    }

    @JvmStatic
    fun setScreenBrightness(brightnessPercent: Int, mActivity: Activity, localClassName: String) {
        val lp = mActivity.window.attributes
        // Applies only to this activity's window and maps the percent onto 0..1, so 40 becomes
        // 0.4.
        lp.screenBrightness = brightnessPercent * 1.0f / 100
        mActivity.window.attributes = lp
    }

    @JvmStatic
    fun getScreenBrightnessPercent(mActivity:Activity):Int{
        var brand =  android.os.Build.BRAND
        // Picks the brightness range: 1..128 for the listed brands on API 33+, otherwise the
        // framework's config_screenBrightnessSetting values, otherwise 0..255. If the maximum
        // resolves but the minimum lookup throws, min stays 0.
        var boolean:Boolean = brand.equals("redmi",true)||brand.equals("xiaomi",true)||brand.equals("POCO",true)
        var max = -1
        var min = 0
        if (boolean && android.os.Build.VERSION.SDK_INT >= 33) {
            max = 128
            min = 1
        }

        if(max == -1){
            try {
                val resources = mActivity.resources
                val maxBrightnessId = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                max = resources.getInteger(maxBrightnessId)
                val minBrightnessId = resources.getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android")
                min = resources.getInteger(minBrightnessId)
            } catch (ex: Resources.NotFoundException) {
                val msg = ex.localizedMessage
            }
        }
        if(max == -1){
            max = 255
            min = 0
        }
        // The stored setting, 200 when absent, is divided by the span max - min: 128 on a 1..255
        // range gives 128 / 254 * 100, which truncates to 50.
        val brightness = (Settings.System.getInt(
            mActivity.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            200
        ) ) * 1.0f/((max-min)).toFloat()*100
        return brightness.toInt()
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Empty names give false, and a NameNotFoundException from getPackageInfo also means
        // false.
        if(packageName.isEmpty()) return false
        try {
            if (context.packageManager.getPackageInfo(packageName, 0) != null) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    @JvmStatic
    fun launchBackgroundTask() {
        ChapterCleaner.clean()
    }

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val signum = Math.signum(dpValue)
        // Adds 0.5 with the sign of the input, so rounding goes half away from zero: 1.5dp at
        // density 3 gives 4.5 + 0.5 = 5, and -1.5dp gives -5.
        return (GlobleApplication.instance.resources.displayMetrics.density * dpValue + 0.5f * signum).toInt()
    }

    @JvmStatic
    fun dpToPx(value: Int): Int {
        return dpToPx(value.toFloat())
    }

    @JvmStatic
    fun applyActivityBrightness(activity: Activity) {
        // Day mode fixes the window at 10 percent; otherwise the window follows the system
        // brightness setting through getScreenBrightnessPercent.
        if (AppLocalSet.isDayMode()) {
            setScreenBrightness(10,activity,activity.localClassName)
        } else {
            setScreenBrightness(getScreenBrightnessPercent(activity),activity,activity.localClassName)
        }
    }

    @JvmStatic
    fun startForegroundCompat(service: Service, id: Int, notification: Notification){

        // On API 31+, if the system refuses the foreground start, the service leaves foreground
        // with flag 1 and stops itself. Other exceptions, and any on older versions, reach the
        // caller.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                service.startForeground(id, notification)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                ServiceCompat.stopForeground(service, 1)
                service.stopSelf()
            }
        } else {
            service.startForeground(id, notification)
        }
    }

    @JvmStatic
    fun loadImage(url: String, view: ImageView){
        // Uses the application context, so the request is not bound to the view's activity
        // lifecycle. It shows the default colour while loading, crops to fill, rounds the corners
        // by 4dp and shows the error drawable on failure.
        Glide.with(GlobleApplication.instance).load(url)
            .placeholder(R.color.app_default_color)
            .transform(CenterCrop(), RoundedCorners(CommonUtils.dpToPx(4)))
            .error(R.drawable.placeholder_error).into(view)
    }

    @JvmStatic
    fun generateRandomToken(): String {
        val random = Random()

        val allList = mutableListOf<String>()

        val chars = "qazxswedcvfrtgbnhyujmkiolpmnbvcxzasdfghjklpoiuytrewq"
        for (i in 0 until 3) {
            allList.add(chars[random.nextInt(52)].toString())
        }
        var cnt = random.nextInt(9)
        // An odd draw is raised by one, so each digit is 0, 2, 4, 6 or 8 and never goes past 8.
        cnt = if (cnt % 2 != 0) (cnt + 1) else cnt

        var cnt2 = random.nextInt(9)
        cnt2 = if (cnt2 % 2 != 0) (cnt2 + 1) else cnt2

        allList.add(String.format("%s", cnt));
        allList.add(String.format("%s", cnt2));

        val fuhaoarr = "*-+"
        allList.add(String.format("%s", "" + fuhaoarr[random.nextInt(3)]))

        val stringBuilder = StringBuilder()
        // Takes a random remaining element each round, which gives a random order of the six
        // characters.
        while (allList.isNotEmpty()) {
            val i = random.nextInt(allList.size)
            stringBuilder.append(allList[i])
            allList.removeAt(i)
        }

        // A result such as "k4a*0z" plus the device id passes parseDeviceCode, since it has 3
        // letters and the digit sum 4 is even.
        return stringBuilder.toString()+DeviceInfo.getDeviceId()
    }

    // A valid prefix has 3 letters and digits of even sum in its first 6 characters
    @JvmStatic
    fun parseDeviceCode(str: String?): String {
        // A string whose first six characters pass the check loses them: "ab2c4+XYZ" has letters
        // a, b, c and digit sum 6, so it gives "XYZ". Otherwise the "dev_copy_qz_" form is tried.
        // Null, empty and all other input give an empty string.
        if (str != null && str.isNotEmpty()) {
            var validate = str
            if (str.length >= 6) {
                var substring = str.substring(0, 6)
                var alphabets = Regex("[a-zA-Z]")
                var digits = Regex("\\d")

                var alphCount = alphabets.findAll(substring).count()
                var digitSum = digits.findAll(substring).sumOf { it.value.toInt() }

                var validat = alphCount == 3 && digitSum % 2 == 0
                if (validat) {
                    return str.substring(6, str.length)
                }
            }
            if (validate.startsWith("dev_copy_qz_")) {
               // replace removes every occurrence of the marker, not only the leading one.
               return validate.replace("dev_copy_qz_", "")
            }
        }
        return ""
    }



}
