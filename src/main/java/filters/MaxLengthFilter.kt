package filters

import java.io.IOException
import okhttp3.Interceptor

/**
 * The length interceptor of the shared HTTP client: a request whose URL is longer than servers
 * accept fails here, before it is sent.
 */
object MaxLengthFilter {
    const val MAX_URL_LENGTH = 8192

    @JvmField
    val filter = Interceptor { chain ->
        val url = chain.request().url.toString()
        if (url.length > MAX_URL_LENGTH) throw IOException("Request URL longer than $MAX_URL_LENGTH characters")
        chain.proceed(chain.request())
    }
}
