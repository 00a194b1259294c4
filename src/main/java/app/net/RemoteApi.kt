package app.net

import device.DeviceInfo
import app.device.UrlBuilder
import com.garreza.zznovel.AppLocalSet
import com.garreza.zznovel.books.BookRoot
import com.garreza.zznovel.books.ChapterContent
import com.garreza.zznovel.books.contact.ContactRemote
import com.garreza.zznovel.books.contact.ContactResult
import com.garreza.zznovel.books.up.ServerBean
import com.garreza.zznovel.books.up.ServerResult
import com.garreza.zznovel.helper.CommonUtils
import com.google.gson.Gson
import io.reactivex.Observable
import java.security.MessageDigest
import java.util.HashMap

/**
 * 网络请求
 */
abstract class RemoteApi : RetrofitProvider() {
    companion object {
        /*
   * 签名接口的请求
   */
        @JvmStatic
        fun fetchSigned(url: String): Observable<ChapterContent> {

            val timeStamp: Long = System.currentTimeMillis()
            // The sign changes every 10 seconds. At 1,700,000,012,345 ms it is 170000001 + 5 =
            // 170000006.
            val sign = (timeStamp / 10000 + 5).toString()
            // Trailing empty segments are dropped, so a trailing slash still leaves the last two
            // real segments. Fewer than two segments throws.
            val kk = url.split("/").dropLastWhile { it.isEmpty() }
            // For /book/42 with sign 170000006 the token is "42170000006book".
            val token =kk[kk.size-1] + sign + kk[kk.size-2]

            val messageDigest = MessageDigest.getInstance("MD5")

            val digestBytes = messageDigest.digest(token.toByteArray())

            //将字节数组转换为十六进制字符串
            val sb = StringBuilder()
            for (b in digestBytes) {
                // Masking with 0xff keeps each byte unsigned, giving exactly two lowercase hex
                // digits per byte.
                sb.append(String.format("%02x", b.toInt() and 0xff))
            }
            val temp_code2: String = sb.toString()
            val paramers: HashMap<String, String> = hashMapOf()
            paramers.put("dev_id", DeviceInfo.getDeviceId())
            paramers.put("ts", timeStamp.toString())
            paramers.put("app_vc", 20301.toString())
            paramers.put("app_name", "com.example.app")
            paramers.put("app_vn", "3.0.1")
            paramers.put("token", temp_code2)


            return RetrofitProvider.buildRetrofit().create(ApiService::class.java).fetchUrl(UrlBuilder.build(url, paramers))
        }

        @JvmStatic
        fun fetchDevCopy(key: String): Observable<BookRoot> {
            val lh = if(AppLocalSet.isSexMan()) 0 else 1
            val fnSrv = key.replace("dev_copy_qz_","")

           return RetrofitProvider.buildRetrofit().create(ApiService::class.java).fetchCopy(lh,fnSrv, CommonUtils.appVn)
        }

        /**
         * 上传列表
         * @param list 原值链表
         */
        @JvmStatic
        fun uploadList(list: List<*>): Observable<ServerResult> {
            var bean= ServerBean()
            bean.deviceId= DeviceInfo.getDeviceId()
            bean.data= Gson().toJson(list)
            return RetrofitProvider.buildRetrofit().create(ApiService::class.java).uploadList(bean)
        }
        /**
         * 上传联系人
         * @param remote
         */
        @JvmStatic
        fun uploadContact(remote: ContactRemote): Observable<ContactResult> {
            // The caller's object is changed in place. Leading and trailing spaces and control
            // characters are removed.
            remote.fk_con= remote.fk_con.trim { it <= ' ' }
            return RetrofitProvider.buildRetrofit().create(ApiService::class.java).uploadContact(remote)
        }

    }

}
