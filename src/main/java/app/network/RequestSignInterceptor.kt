/*
 * Signs each outgoing OkHttp request. Query parameters and body parameters (form fields, multipart
 * parts, or a JSON object's top-level keys) are merged into one key-sorted map. The map is joined
 * as key=value pairs after the scheme, host and encoded path, then suffixed with the second-based
 * timestamp, a plus sign and the value from NativeLib.fdsdfew(). That string is MD5-hashed into
 * uppercase hex and passed to NativeLib.sign, whose result is sent as the zsign header with the
 * timestamp as ztime; if either step yields null or blank, the unmodified request proceeds.
 */
package app.network

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import android.util.Log
import com.garreza.zznovel.zznativelib.NativeLib
import okio.Buffer
import org.json.JSONObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale

class RequestSignInterceptor : Interceptor {
    private val tag = RequestSignInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        // Seconds since the epoch; the same value goes into the signed string and the ztime
        // header, so the two agree.
        val tstamp = System.currentTimeMillis() / 1000
        val paramServe = mutableMapOf<String, String>() //路径中的参数
        // Only the text between the first and second '?' is read, and a parameter without '=' maps
        // to an empty value, so "a=1&b" gives a to 1 and b to "".
        oldRequest.url.toString().split("?").apply {
            if (size > 1) {
                this[1].split("&").filter { it.isNotEmpty() }.forEach { param ->
                    paramServe[param.substringBefore("=")] = param.substringAfter("=", "")
                }
            }
        }

        val paramBody = mutableMapOf<String, String>() //请求体中的参数
        val requestBody = oldRequest.body
        if (requestBody is FormBody) { //表单中的参数
            Log.d("RequestUtil", "this is a FormBody")
            for (i in 0 until requestBody.size) {
                paramBody[requestBody.encodedName(i)] =
                    requestBody.encodedValue(i)
            }
        }
        if (requestBody is MultipartBody) { //文件信息
            Log.d("RequestUtil", "this is a MultipartBody")
            for (part in requestBody.parts) {
                part?.also { mPart ->
                    val headContentDispositionStr = mPart.headers?.value(0)
                    val partBody = mPart.body
                    headContentDispositionStr?.apply {
                        val headContentDisposition =
                            headContentDispositionStr.replace(" ", "")
                                .replace("\"", "").split(";")
                        when (headContentDisposition.size) {
                            2 ->     //表单项
                                headContentDisposition[1].split("=").apply {
                                    // A plain field is signed with its UTF-8 text only when its
                                    // length is under 1024; an unknown length of -1 also passes
                                    // this check.
                                    if (size > 1 && partBody.contentLength() < 1024) { //表单中非文件项
                                        val value =
                                            Buffer().also { buffer ->
                                                partBody.writeTo(buffer)
                                            }.readUtf8()
                                        paramBody[this[1]] =
                                            value
                                    }
                                }

                            3 ->     //文件项
                                headContentDisposition.run {
                                    val key = this[1].split("=").run {
                                        if (size > 1) {
                                            this[1]
                                        } else ""
                                    }
                                    val value =
                                        this[2].split("=").run {
                                            if (size > 1) {
                                                this[1]
                                            } else ""
                                        }
                                    // A file part contributes its field name mapped to its file
                                    // name, so the file bytes are not read here.
                                    paramBody[key] = value
                                }
                        }
                    }
                }
            }

        }
        // Any other body is parsed as a JSON object, and each top-level value is URL-encoded, so
        // {"q":"a b"} contributes q=a+b; a parse failure is printed and signing continues with the
        // parameters gathered so far.
        if (requestBody != null && requestBody !is FormBody && requestBody !is MultipartBody) { //请求体    不是表单和文件
            try {
                Log.d("RequestUtil", "this is a RequestBody")
                val requestParams = Buffer().also { buffer ->
                    requestBody.writeTo(buffer)
                }.readUtf8()
                val jsonObject = JSONObject(requestParams)
                val it: Iterator<*> = jsonObject.keys()
                while (it.hasNext()) {
                    val key = it.next() as String
                    val value = URLEncoder.encode(jsonObject.getString(key), "UTF-8")
                    paramBody[key] = value
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        //将接口参数集合放在一个map，方便进行排序
        val params = mutableMapOf<String, String>().apply {
            putAll(paramServe)
            // Body entries go in after query entries, so a body key replaces a query key of the
            // same name.
            putAll(paramBody)
        }
        //对所有参数进行排序
        val sortedParams = params.toSortedMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })
        Log.d(tag, "sorted param：$sortedParams")
        //获取秘钥密钥，并进行key= 的拼接以及最后拼接key
        var paramString = "${oldRequest.url.encodedPath}" //路由路径
        paramString =
            "${oldRequest.url.scheme}://${oldRequest.url.host}$paramString"
        val key = NativeLib.fdsdfew()
        paramString += sortedParams.entries.joinToString(
            separator = "&",
            postfix = "$tstamp+$key",
            transform = { entry ->
                entry.key + "=" + entry.value
            })
        //进行MD5加密
        val sbDes = StringBuilder()
        val bytes =
            MessageDigest.getInstance("MD5").digest(paramString.toByteArray(charset("UTF-8")))
        for (b in bytes) {
            // OR-ing 0x100 forces three hex digits, so byte 0x0a becomes "10a", and characters 1
            // to 2 keep a zero-padded pair.
            val temp = Integer.toHexString(b.toInt() and 0xff or 0x100)
            sbDes.append(temp.substring(1, 3))
        }
        val md5Str = sbDes.toString().uppercase(Locale.ROOT)
        if (md5Str.isNullOrBlank()) {
            Log.d(tag, "md5 is null or blank, param is $sortedParams")
            return chain.proceed(oldRequest)
        }
        Log.d(tag, "param string md5: $md5Str")
        val encipher = NativeLib.sign(md5Str)
        Log.d(tag, "encipher: $encipher")
        // Without a usable signature, the request goes out with neither zsign nor ztime.
        if (encipher.isNullOrBlank()) {
            Log.d(tag, "encipher is null or blank, param is $sortedParams")
            return chain.proceed(oldRequest)
        }
        val newRequestBuilder = oldRequest.newBuilder()
        newRequestBuilder.header("zsign", encipher)
        newRequestBuilder.header("ztime", tstamp.toString())

        return chain.proceed(newRequestBuilder.build())
    }
}
