package com.lornelix.core.network.v3.interceptors

import com.lornelix.core.network.v3.ApiClient
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation

class LoggingLevelInterceptor(private val logger: HttpLoggingInterceptor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Retrofit attaches the invoked method as an Invocation tag; requests not made through
        // Retrofit have none and use the default level.
        val method = request.tag(Invocation::class.java)?.method()
        // Sets a level on the shared logger per request, so methods carrying ApiMethodAnnotation
        // have their traffic kept out of the logs.
        logger.level =
            if (method?.getAnnotation<ApiMethodAnnotation>(ApiMethodAnnotation::class.java) != null) {
                HttpLoggingInterceptor.Level.NONE
            } else {
                ApiClient.logLevel
            }

        return chain.proceed(request)
    }
}
