package com.lornelix.core.use_case.component.preview

import com.lornelix.core.api.media.MediaApi
import com.lornelix.core.api.media.MediaQueryApi
import com.lornelix.core.api.media.MediaRepositoryV3
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.Preview
import com.lornelix.core.network.v3.ApiClient
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Use case responsible for streaming device previews from the API
 * Handles retry logic, timeouts, and error conditions
 */
class GetImageStreamUseCase(
    api: MediaApi =
        // 16 second timeout on the HTTP client
        ApiClient.newRetrofit { readTimeout(16, TimeUnit.SECONDS) }
            .create(MediaApi::class.java),
    private val repository: MediaQueryApi =
        MediaRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // Reset to zero on each stream start and after every successful fetch, so it counts only
    // consecutive non-timeout failures.
    var retryCount = 0
        private set

    /**
     * Start streaming previews for a device
     * Runs until cancelled or until maxRetries consecutive failures occur
     */
    suspend fun streamPreviews(
        scope: CoroutineScope,
        deviceId: String,
        onPreview: suspend (Preview?) -> Unit,
        maxRetries: Int = 5,
    ): Job = scope.launch(dispatcher) {
        // A reused instance shares this counter, so starting a second stream also resets the first
        // one's count.
        retryCount = 0

        while (isActive) {
            // With the default of 5, five failures in a row end the job. A maxRetries of zero or
            // less cancels before any fetch.
            if (retryCount >= maxRetries) {
                // Cancelling makes isActive false, so the continue exits the loop instead of
                // spinning.
                cancel()
                continue
            }

            try {
                // Wait one more second for each consecutive failure
                delay(1000L * retryCount)

                val preview = repository.getPreview(deviceId)
                onPreview(preview)
                retryCount = 0

            } catch (t: Exception) {
                when {
                    // Timeouts never raise retryCount. They report null to the caller and poll
                    // again without any extra delay.
                    t is SocketTimeoutException || (t is VMSErrorV3 && t.code == 504) -> {
                        // Handle timeout - continue streaming
                        onPreview(null)
                    }

                    else -> {
                        // Each failure adds one second to the next wait: 1s after the first, up to
                        // 4s before the fifth attempt.
                        retryCount++
                        t.printStackTrace()
                    }
                }
            }
        }
    }
}
