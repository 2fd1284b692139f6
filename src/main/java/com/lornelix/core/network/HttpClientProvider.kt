/*
 * Presets one OkHttp builder per instance with host handling, session cookies, 60-second timeouts
 * and logging, and hands it out so callers can adjust it before building a client.
 */
package com.lornelix.core.network

import com.lornelix.core.network.v3.interceptors.ApiHostInterceptor
import com.lornelix.core.network.v3.interceptors.ExceptionLoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientProvider {
    private val builder: OkHttpClient.Builder

    init {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = loggingLevel

        builder = OkHttpClient.Builder()

        // Application interceptors run in the order added, so host handling and cookies are
        // applied before the two logging interceptors see the request.
        builder.addInterceptor(ApiHostInterceptor())
        builder.addInterceptor(SetCookiesInterceptor())
        // 60000 ms is 60 seconds, used alike for connect, read and write.
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS)
        builder.readTimeout(60000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS)
        builder.addInterceptor(ExceptionLoggingInterceptor(tag = REFRESH_TAG))
        builder.addInterceptor(loggingInterceptor)
    }

    /**
     * instance of [OkHttpClient.Builder] to change the builder parameters
     */
    fun getBuilder(): OkHttpClient.Builder = builder

    companion object {
        val loggingLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC

        /**
         * should be used as the tag of [ExceptionLoggingInterceptor]
         */
        const val REFRESH_TAG = "Refresh"
    }
}
