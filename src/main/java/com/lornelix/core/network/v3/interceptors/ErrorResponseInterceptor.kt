/*
 * Turns error responses into thrown exceptions after the request has run. A 500 is logged to
 * analytics with its URL. A 500, or a 4xx other than 401, is parsed as VMSErrorV3, and a parsed
 * error that has a general message is thrown. An unparseable body becomes an IOException, and any
 * other case returns the response unchanged.
 */
package com.lornelix.core.network.v3.interceptors

import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.util.FirebaseEventsUtil
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {
    val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 500) {
            response.request.url.toString().also {
                FirebaseEventsUtil.log(FirebaseEventsUtil.EventType.ERROR_HTTP_RESPONSE, it)
            }
            if (response.body == null) {
                //No body in response
                throw IOException("Error from the server")
            }
            response.throwServerError()
        }
        // A 401 is excluded here and is returned like a successful response.
        if (response.code >= 400 && response.code != 401 && response.code < 500)
            response.throwServerError()
        return response
    }

    @Throws(IOException::class)
    fun Response.throwServerError() {
        val vmsError = try {
            // Reads a peeked copy of the body, so the returned response keeps its body readable.
            gson.fromJson(body?.let { peekBody(Long.MAX_VALUE) }?.string(), VMSErrorV3::class.java)
        } catch (_: Exception) {
            throw IOException("Error from the server")
        }
        // Check if response body was not empty
        if (vmsError?.generalMessage != null) throw vmsError
    }
}
