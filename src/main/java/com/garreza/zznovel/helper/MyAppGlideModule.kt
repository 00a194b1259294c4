/*
 * Replaces Glide's loader for GlideUrl with an OkHttpUrlLoader factory built from an X that wraps
 * a configured W_2. That W_2 gets three 15-second durations, the SSL factory, a trust manager, a
 * hostname verifier, the three connection specs and HTTP/1.1.
 */
package com.garreza.zznovel.helper

import F2.W_2
import F2.X
import F2.z_2
import app.net.TrustManagerFactory
import app.net.HostnameVerifierImpl
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okhttp3.internal.checkDuration
import okhttp3.internal.toImmutableList
import network.SslHelper

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        val specs = arrayListOf(z_2.e, z_2.f, z_2.g_2)
        val builder = W_2().apply {
            // checkDuration converts 15 seconds to milliseconds and throws if the value is out of
            // range.
            w = checkDuration("timeout", 15L, TimeUnit.SECONDS)
            y = checkDuration("timeout", 15L, TimeUnit.SECONDS)
            x = checkDuration("timeout", 15L, TimeUnit.SECONDS)
            f = true

            val sslFactory = SslHelper.getSSLFactory()
            // If constructing the trust manager throws, it becomes null and the !! below throws,
            // so registration stops there.
            val trustManager: TrustManagerFactory? = try {
                TrustManagerFactory()
            } catch (e: Exception) {
                null
            }

            b(sslFactory, trustManager!!)

            val verifier = HostnameVerifierImpl()
            // B is reset to null whenever the new verifier differs from t, and again when the
            // specs differ from r, before each is assigned.
            if (verifier != t) {
                B = null
            }
            t = verifier

            i = true
            j = true
            if (specs != r) {
                B = null
            }
            r = specs.toImmutableList()
            a(p2.e.l(Protocol.HTTP_1_1))
        }
        // replace removes Glide's default GlideUrl-to-InputStream loaders, so every such load goes
        // through this factory.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(X(builder)))
    }
}
