/*
 * Prepares an OkHttpClient.Builder for REST calls, with one timeout in milliseconds for connect,
 * write and read, and an in-memory cookie store. It also adds the error-throwing interceptor and
 * basic logging. Callers build the client from builder and may add to it first.
 */
package com.lornelix.core.network_manager

import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

class OkHttpClientFactory(timeout: Long) {

    val builder: OkHttpClient.Builder


    init {

        val httpLoggin = HttpLoggingInterceptor()
        httpLoggin.level = LOG_LEVEL

        // A default CookieManager keeps cookies in memory only. ACCEPT_ALL stores cookies from
        // every host, not only the one that was requested.
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)

        val cookieJar = JavaNetCookieJar(cookieManager)


        // Application interceptors run in the order added. ErrorHandlerInterceptor is therefore
        // outermost, and the logging interceptor has already logged an error response before it is
        // turned into a thrown VMSError.
        builder = OkHttpClient.Builder()
                .addInterceptor(ErrorHandlerInterceptor())
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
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
        /**
         * BASIC logs only request and response lines with status, time and body size, without
         * headers or bodies.
         */
        val LOG_LEVEL = HttpLoggingInterceptor.Level.BASIC
    }
}
