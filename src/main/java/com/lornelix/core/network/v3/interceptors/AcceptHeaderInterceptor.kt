package com.lornelix.core.network.v3.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Overrides any Accept header set by callers so every request accepts any media type.
 */
class AcceptHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_ACCEPT, ANY_MEDIA_TYPE)
                .build(),
        )
    }

    companion object {
        const val HEADER_ACCEPT = "Accept"
        const val ANY_MEDIA_TYPE = "*/*"
    }
}
