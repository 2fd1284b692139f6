/*
 * Returns the device's public IP address, keeping it in shared camera state after the first
 * lookup. On a cache miss it opens a performance-instrumented connection to the URL on the
 * injected dispatcher, reads the whole body as text and caches it.
 */
package com.lornelix.core.use_case.network

import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasSharedState
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import java.util.Scanner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGlobalIpAddressUseCase(
    private val globalIpAddressCache: CamerasSharedState = CamerasSharedState.INSTANCE,
    private val url: URL = URL("https://api.ipify.org"),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(): String? = withContext(dispatcher) {
        // A null cache counts as a miss, and a failed lookup stores null, so failures are retried
        // on the next call.
        if (globalIpAddressCache.sharedValue != null) {
            return@withContext globalIpAddressCache.sharedValue
        }
        var payload: String? = null
        try {
            // Execute an HTTP request
            val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            urlConnection.setRequestProperty("User-Agent", USER_AGENT)
            val i = urlConnection.inputStream
            // Read the response
            payload = Scanner(i, "UTF-8").useDelimiter("\\A").next()
            i.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        globalIpAddressCache.sharedValue = payload
        payload
    }

    companion object {
        const val USER_AGENT = "Mozilla/5.0"
    }
}
