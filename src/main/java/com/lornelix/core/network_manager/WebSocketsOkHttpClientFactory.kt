/*
 * Prepares an OkHttpClient.Builder for WebSocket connections, with the same millisecond timeouts
 * and logging as the REST client but without the error interceptor. It reuses the REST client's
 * cookie jar, so socket requests carry the same session cookies.
 */
package com.lornelix.core.network_manager

import com.lornelix.core.util.CoreHolder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class WebSocketsOkHttpClientFactory(timeout: Long) {

    val builder: OkHttpClient.Builder

    init {

        val httpLoggin = HttpLoggingInterceptor()
        httpLoggin.level = LOG_LEVEL

        // Must be constructed after the client reached through CoreHolder.holder.networkManager
        // exists; otherwise the !! throws NullPointerException.
        builder = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                // share cookies with the main REST client
                .cookieJar(CoreHolder.holder.networkManager.okHttpClient!!.cookieJar)

                .addInterceptor(httpLoggin)
    }

    /**
     * HttpLoggingInterceptor.Level.*
     *
     * LOG LEVELS:
     *
     * NONE, BASIC, HEADERS, BODY
     */
    companion object {
        val LOG_LEVEL = HttpLoggingInterceptor.Level.BASIC
    }
}
