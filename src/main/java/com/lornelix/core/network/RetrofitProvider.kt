/*
 * Builds and caches a Retrofit instance for a fixed base URL. The cached instance is reused only
 * while callers pass the same OkHttpClient. On a mismatch or on first use, createRetrofit stores
 * the new client and builds a Retrofit whose Gson has custom deserializers for camera types and
 * whose RxJava2 adapter subscribes on the io scheduler.
 */
package com.lornelix.core.network

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import com.lornelix.core.model.camera.dewarp.DewarpComposites
import com.lornelix.core.model.camera.dewarp.DewarpCompositesDeserializer
import com.lornelix.core.model.camera.dewarp.DewarpConfig
import com.lornelix.core.model.camera.dewarp.DewarpConfigDeserializer
import com.lornelix.core.model.camera.motion.MotionRegions
import com.lornelix.core.model.camera.motion.MotionRegionsDeserializer
import com.lornelix.core.model.camera.ptz.PtzStations
import com.lornelix.core.model.camera.ptz.PtzStationsDeserializer
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    private val baseUrl: String,
    var okHttpClient: OkHttpClient? = null,
) {
    var retrofit: Retrofit? = null

    val client
        get() = okHttpClient

    fun getOrCreateRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Equality is checked with ==, so passing a different client replaces both the stored
        // client and the cached Retrofit.
        return retrofit?.takeIf { this.okHttpClient == okHttpClient } ?: createRetrofit(okHttpClient).also {
            retrofit = it
        }
    }

    /**
     * Returns an empty string when there are no session cookies or no auth key.
     */
    fun currentAuthKey(): String = SessionManager.cookies?.authKey ?: ""

    fun getSimplifiedCookies(): String = Cookies.getSimplifiedCookiesString()

    private fun createRetrofit(okHttpClient: OkHttpClient?): Retrofit {
        this.okHttpClient = okHttpClient
        val gson = GsonBuilder()
            .registerTypeAdapter(DewarpConfig::class.java, DewarpConfigDeserializer())
            .registerTypeAdapter(DewarpComposites::class.java, DewarpCompositesDeserializer())
            .registerTypeAdapter(MotionRegions::class.java, MotionRegionsDeserializer())
            .registerTypeAdapter(PtzStations::class.java, PtzStationsDeserializer())
            .create()

        return Retrofit.Builder().apply {
            baseUrl(this@RetrofitProvider.baseUrl)
            // Converter factories are tried in the order added, so the Gson with custom
            // deserializers gets each type before the default one.
            addConverterFactory(GsonConverterFactory.create(gson))
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            client(okHttpClient)
        }.build()
    }
}
