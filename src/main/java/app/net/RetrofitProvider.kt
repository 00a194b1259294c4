package app.net

import app.network.RequestSignInterceptor
import app.network.SignErrorInterceptor
import com.garreza.zznovel.GlobleApplication
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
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
        var client: OkHttpClient? = null

        /**
         * 构建Retrofit
         */
        @JvmStatic
        fun buildRetrofit(): Retrofit {
            val retrofitBuilder = Retrofit.Builder()
                    // The system property zz.base.url points the app at another server (the stand-in).
                    .baseUrl(System.getProperty("zz.base.url", "https://api.server.example"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
            val builderX: OkHttpClient
            // The client is built once under the class lock and then reused. Each call still wraps
            // it in a new Retrofit instance.
            synchronized(RetrofitProvider::class.java) {
                if (client == null) {
                    val log = HttpLoggingInterceptor()
                    log.level = HttpLoggingInterceptor.Level.BODY
                    val specs = ArrayList<ConnectionSpec>()
                    specs.add(ConnectionSpec.MODERN_TLS)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)
                    val builderP = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    // All three timeouts are 15 seconds. The builder throws on negative or
                    // too-large values.
                    builderP.connectTimeout(15L, unit)
                    builderP.writeTimeout(15L, unit)
                    builderP.readTimeout(15L, unit)
                    builderP.retryOnConnectionFailure(true)
                    // A null KeyStore makes the factory use the platform's default trusted
                    // certificates. first() throws if no X509 manager is returned.
                    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, arrayOf(trustManager), null)
                    builderP.sslSocketFactory(sslContext.socketFactory, trustManager)
                    builderP.followRedirects(true)
                    builderP.followSslRedirects(true)
                    builderP.connectionSpecs(specs)
                    builderP.protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    // Interceptors run in the order added, so the logger added last sees requests
                    // after signing.
                    builderP.addInterceptor(RequestSignInterceptor())
                    builderP.addInterceptor(SignErrorInterceptor(GlobleApplication.instance))
                    builderP.addInterceptor(log)
                    client = builderP.build()
                }
                builderX = client!!
            }
            return retrofitBuilder
                    .client(builderX).
                    build()
        }
    }
}
