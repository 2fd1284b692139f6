/*
 * Copies the session's stored cookies onto every outgoing request before passing it down the
 * chain.
 */
package com.lornelix.core.network

import com.lornelix.core.data_manager.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

class SetCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        // Each map entry adds its own Cookie header, so two cookies give two headers; with no
        // cookies the request goes out unchanged.
        SessionManager.cookies?.cookiesMap?.forEach { (_, cookie) ->
            // We need to pass multiple Headers: "Cookie": "cookie_name=cookie_value"
            requestBuilder.addHeader(COOKIE_HEADER, cookie.toString())
        }

        val request = requestBuilder.build()

        return chain.proceed(request)
    }

    companion object {
        const val COOKIE_HEADER = "Cookie"
    }
}
