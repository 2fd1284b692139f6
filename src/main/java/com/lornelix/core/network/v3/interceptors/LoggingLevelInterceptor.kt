package com.lornelix.core.network.v3.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation

class LoggingLevelInterceptor(private val logger: HttpLoggingInterceptor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Retrofit attaches the invoked method as an Invocation tag; requests not made through
        // Retrofit have none and are logged.
        val method = request.tag(Invocation::class.java)?.method()
        // Decided per request without touching the shared logger's level, which concurrent
        // requests read: methods carrying ApiMethodAnnotation bypass the logger, the rest go
        // through it.
        return if (method?.getAnnotation<ApiMethodAnnotation>(ApiMethodAnnotation::class.java) != null) {
            chain.proceed(request)
        } else {
            logger.intercept(chain)
        }
    }
}
