package com.lornelix.core.network.v3

import com.lornelix.core.model.VMSErrorV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Response

const val MAX_RETRY_COUNT = 3

val NON_RETRYABLE_STATUS_CODES = listOf(400, 401)

/**
 * Allows to perform multiple retrials on the network request.
 */
inline fun <T> CoroutineScope.executeAsyncWithRetry(
    noinline revoke: suspend () -> Response<T>
) = async {
    // Exceptions that survive every retry are only printed, so the Deferred completes normally and
    // callers cannot tell success from failure.
    try {
        executeSuspendWithRetry(call = revoke)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Allows to perform multiple retrials on the network request.
 */
suspend inline fun <T> executeBlockingWithRetry(noinline call: suspend () -> Response<T>) {
    try {
        executeSuspendWithRetry(call = call)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Allows to perform multiple retrials on the network request.
 */
inline fun <reified T> executeWithRetryBody(
    maxRetries: Int = MAX_RETRY_COUNT,
    onError: (Response<*>) -> Unit = {},
    crossinline call: () -> Call<T>
): T? {
    // Unlike the suspend variant, maxRetries counts total attempts, so the default of 3 gives
    // three calls in all. Exceptions from execute() are not caught and end the loop at once.
    var retries: Long = 0
    while (retries < maxRetries) {
        val response = call().execute()
        if (response.isSuccessful) {
            return response.body()
        }
        onError(response)
        // The backoff grows linearly from zero: the first retry follows at once, then 100 ms, then
        // 200 ms. This blocks the calling thread, so it must not run on the main thread.
        Thread.sleep(retries * 100)
        retries++
    }
    // Null here means every attempt got a non-successful response. A successful response with an
    // empty body also returns null from line 53.
    return null
}

/**
 ****** Return full response object from call. *****
 *
 * Allows to perform multiple retrials on the network request.
 */
inline fun <reified T> executeWithRetryResponse(
    maxRetries: Int = MAX_RETRY_COUNT,
    onError: (Response<*>) -> Unit = {},
    crossinline call: () -> Call<T>
): Response<T>? {
    var retries: Long = 0
    while (retries < maxRetries) {
        val response = call().execute()
        if (response.isSuccessful) {
            return response
        }
        onError(response)
        Thread.sleep(retries * 100)
        retries++
    }
    return null
}

/**
 * Allows to perform multiple retrials on the network request.
 *
 * Waits one second between attempts and rethrows the last exception
 * once [retryCount] retries are used up.
 */
suspend fun <T> executeSuspendWithRetry(
    retryCount: Int = MAX_RETRY_COUNT,
    call: suspend () -> Response<T>,
) {
    var currentRetry = 0
    while (true) {
        try {
            call()
            return
        } catch (e: Exception) {
            // The post-increment compares before counting, so with retryCount 3 the call runs up
            // to four times: one first try plus three retries, each after a one-second delay.
            if (currentRetry++ >= retryCount)
                throw e
            else
                delay(1000)
        }
    }
}

/**
 * Returns true if this is a [VMSErrorV3] whose code is one of [NON_RETRYABLE_STATUS_CODES].
 */
fun Exception.isNonRetryable(): Boolean =
    (this as? VMSErrorV3)?.let { NON_RETRYABLE_STATUS_CODES.contains(it.code) } ?: false

/**
 * True if the intercepted request is an `OAuth2` token request.
 */
fun Interceptor.Chain.isOAuth2Request(): Boolean {
    // This is a substring match on the encoded path, so any path containing "oauth2" anywhere
    // counts.
    return request().url.encodedPath.contains("oauth2")
}

/**
 * True if the intercepted request is an `authorizationTokens` request.
 */
fun Interceptor.Chain.isAuthorizationTokensRequest(): Boolean {
    return request().url.encodedPath.contains("/authorizationTokens")
}

fun Interceptor.Chain.isV30Request(): Boolean {
    return request().url.encodedPath.contains("v3.0")
}

/**
 * True if the intercepted request is an `oldCookie` request.
 */
fun Interceptor.Chain.isOldCookieRequest(): Boolean {
    return request().url.encodedPath.contains("/oldCookie")
}

/**
 * True if the intercepted request is a previous asset request.
 */
fun Interceptor.Chain.isPreviousAssetRequest(): Boolean {
    return request().url.encodedPath.contains("/asset/prev")
}

/**
 * True if the intercepted request is a video search request.
 */
fun Interceptor.Chain.isVideoSearchRequest(): Boolean {
    return request().url.encodedPath.contains("/api/v3/videosearch/")
}


/**
 * True for 4xx responses other than 401.
 */
fun okhttp3.Response.isNonUnauthorizedClientError(): Boolean {
    val code = this.code
    // 401 is left out so that unauthorized responses can be handled apart from other client
    // errors. Only 400 to 499 count, so 5xx returns false.
    return code >= 400 && code != 401 && code < 500
}
