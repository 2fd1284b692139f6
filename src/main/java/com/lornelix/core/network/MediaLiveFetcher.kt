/*
 * Keeps a timeline cache filled for a live asset by polling in fixed windows. start launches one
 * coroutine that, every WINDOW_SECONDS, asks the update use case to cover the next window and emit
 * into the collector. The single job field is shared state: start does nothing until cancel clears
 * it.
 */
package com.lornelix.core.network

import com.lornelix.core.ui.history_browser.Period2
import com.lornelix.core.use_case.api.media.UpdateTimelineCacheWithMediaUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.joda.time.DateTime
import time.Clock

class MediaLiveFetcher(
    private val updateTimelineCache: UpdateTimelineCacheWithMediaUseCase = UpdateTimelineCacheWithMediaUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    companion object {
        const val WINDOW_SECONDS = 10
    }

    private var job: Job? = null

    fun cancel() {
        job?.cancel()
        job = null
    }

    suspend fun start(assetId: String, collector: MutableSharedFlow<in Period2>, time: DateTime = Clock.now()) =
        withContext(dispatcher) {
            if (job != null) {
                return@withContext
            }

            job = CoroutineScope(dispatcher).launch {
                var lastTime = time
                // Every WINDOW_SECONDS, refresh the cache for the next window until the job is cancelled
                while (job?.isActive == true) {
                    delay(WINDOW_SECONDS * 1000L)
                    // With time at 12:00:00, the first call, made ten seconds later, covers
                    // 12:00:00 to 12:00:10 and the next covers 12:00:10 to 12:00:20.
                    updateTimelineCache(assetId, Period2(lastTime, lastTime.plusSeconds(WINDOW_SECONDS)), collector)
                    lastTime = lastTime.plusSeconds(WINDOW_SECONDS)
                }
            }
        }
}
