/*
 * Records a non-fatal Crashlytics exception naming the tag, URL and status code whenever the
 * response satisfies isNonUnauthorizedClientError. The response is always returned unchanged and
 * nothing is thrown.
 */
package com.lornelix.core.network.v3.interceptors

import com.lornelix.core.network.v3.isNonUnauthorizedClientError
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import okhttp3.Interceptor
import okhttp3.Response

class ExceptionLoggingInterceptor(val tag: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isNonUnauthorizedClientError()) {
            Firebase.crashlytics.recordException(IllegalStateException("Exception for $tag - ${response.request.url} - ${response.code}"))
        }

        return response
    }
}
