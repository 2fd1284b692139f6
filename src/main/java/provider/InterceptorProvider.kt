package provider

import okhttp3.Interceptor

/**
 * The build-specific interceptor added to the v3 client. This build adds no inspection tool, so it
 * passes each request on unchanged.
 */
object InterceptorProvider {
    val interceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
}
