package app.net

import F2.W_2
import F2.X
import F2.z_2
import app.codeless.SslFactoryProvider
import app.network.RequestSignInterceptor
import app.network.SignErrorInterceptor
import com.garreza.zznovel.GlobleApplication
import okhttp3.Protocol
import okhttp3.internal.checkDuration
import okhttp3.internal.toImmutableList
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

abstract class RetrofitProvider {
    companion object {
        @JvmField
        var client: X? = null

        /**
         * 构建Retrofit
         */
        @JvmStatic
        fun buildRetrofit(): Retrofit {
            val retrofitBuilder = Retrofit.Builder()
                    .baseUrl("https://api.server.example")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
            val builderX: X
            // The client is built once under the class lock and then reused. Each call still wraps
            // it in a new Retrofit instance.
            synchronized(RetrofitProvider::class.java) {
                if (client == null) {
                    val log = I2.c()
                    log.d = HttpLoggingInterceptor.Level.BODY
                    val specs = ArrayList<z_2>()
                    specs.add(z_2.e)
                    specs.add(z_2.f)
                    specs.add(z_2.g_2)
                    val builderP = W_2()
                    val unit = TimeUnit.SECONDS
                    // All three timeouts are 15 seconds. checkDuration throws on negative or
                    // too-large values.
                    builderP.w = checkDuration("timeout", 15L, unit)
                    builderP.y = checkDuration("timeout", 15L, unit)
                    builderP.x = checkDuration("timeout", 15L, unit)
                    builderP.f = true
                    // A null KeyStore makes the factory use the platform's default trusted
                    // certificates. first() throws if no X509 manager is returned.
                    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, arrayOf(trustManager), null)
                    builderP.b(sslContext.socketFactory, trustManager)
                    builderP.i = true
                    builderP.j = true
                    // A changed spec list resets B before the new list is stored.
                    if (specs != builderP.r) {
                        builderP.B = null
                    }
                    builderP.r = specs.toImmutableList()
                    builderP.a(Collections.singletonList(Protocol.HTTP_1_1))
                    // Interceptors run in the order added, so the logger added last sees requests
                    // after signing.
                    builderP.c.add(SettingsValue(1))
                    builderP.c.add(SettingsValue(0))
                    builderP.c.add(RequestSignInterceptor())
                    builderP.c.add(SignErrorInterceptor(GlobleApplication.instance))
                    builderP.c.add(log)
                    client = X(builderP)
                }
                builderX = client!!
            }
            return retrofitBuilder
                    .client(builderX).
                    build()
        }
    }
}
