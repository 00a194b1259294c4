/*
 * Reads each response body into a string and checks whether its JSON has code 1001. The result is
 * recorded in the shared signError flag, and on a match a CacheRunnable carrying the message is
 * posted to the main thread at most once per five seconds. Reading consumes the body, so a new
 * body is rebuilt from the same text and content type before returning.
 */
package app.network

import app.tasks.CacheRunnable
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import android.os.Handler
import android.util.Log
import com.garreza.zznovel.GlobleApplication
import org.json.JSONObject

class SignErrorInterceptor(val app: GlobleApplication) : Interceptor {
    val tag = SignErrorInterceptor::class.java.simpleName
    private val handler = Handler(app.mainLooper)

    companion object {
        // Shared across instances; the 5000 ms window counts from the last posted report, not from
        // the last error.
        var lastErrorTime = 0L
        @JvmField
        var signError = false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            val responseBody = response.body
            val resString = responseBody?.string() ?: return response
            Log.d(tag, "Response: $resString")
            try {//以下代码执行异常不影响对接口返回体的重构，预防万一
                val errorHttpResult = JSONObject(resString)
                val code = errorHttpResult.optInt("code")
                val msg = errorHttpResult.optString("msg")
                // Any other code, a non-JSON body, or a parse failure resets the flag to false.
                if (code == 1001) {
                    signError = true
                    Log.d(tag, "intercept: 签名错误")
                    if (System.currentTimeMillis() - lastErrorTime > 5000) {
                        lastErrorTime = System.currentTimeMillis()
                        handler.post(CacheRunnable(12, this, msg))
                    }
                } else {
                    signError = false
                }
            } catch (e: Throwable) {
                Log.e(tag, "intercept: ", e)
                signError = false
            }

            val body = resString.toResponseBody(responseBody.contentType())
            return response.newBuilder().body(body).build()
        } catch (e: Throwable) {
            Log.e(tag, "intercept: ", e)
        }
        return response
    }
}
