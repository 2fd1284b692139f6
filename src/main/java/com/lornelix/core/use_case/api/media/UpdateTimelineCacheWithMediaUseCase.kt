/*
 * Fetches recordings for one camera and period on the given dispatcher and writes each response
 * handed to the callback into the timeline cache. After every write it emits the period so
 * listeners can re-read it. The number of boundary periods for the requested period decides
 * whether a response replaces that boundary period's recordings or is merged into the camera's
 * recordings.
 */
package com.lornelix.core.use_case.api.media

import time.Clock
import com.lornelix.core.ui.history_browser.DataPeriodHelper
import com.lornelix.core.ui.history_browser.Period
import com.lornelix.core.ui.history_browser.TimelineCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * UpdateTimelineCacheWithMediaUseCase is a use case that handles media retrieval for a given camera,
 * caches it, and emits a signal when an updated period is retrieved and processed.
 */
class UpdateTimelineCacheWithMediaUseCase(
    private val getMediaForPeriod: GetMediaForPeriodUseCase = GetMediaForPeriodUseCase(),
    private val cache: TimelineCache = TimelineCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The default time is taken once per call, before any fetching, so every response in this call
     * records the same start time.
     */
    suspend operator fun invoke(
        cameraId: String,
        period: Period,
        periods: MutableSharedFlow<in Period>,
        errorFlow: MutableSharedFlow<PeriodFetcherError>? = null,
        time: DateTime = Clock.now(),
    ) {
        withContext(dispatcher) {
            // Computed once, before fetching; its size picks the cache path for every response.
            val periodsWithoutRecordings = DataPeriodHelper.getBoundaryPeriods(period)
            // errorFlow is forwarded as errors and may be null; the trailing lambda runs for each
            // response it receives.
            getMediaForPeriod(
                cameraId = cameraId,
                period = period,
                errors = errorFlow,
            ) { response ->
                when {
                    // With exactly one boundary period, the response replaces that period's
                    // recordings; it is marked completed only when nextPageToken is null or empty,
                    // so a response that still has a token leaves the period incomplete.
                    periodsWithoutRecordings.size == 1 -> {
                        cache.setRecordings(
                            key = cameraId,
                            period = periodsWithoutRecordings[0],
                            recordings = response.results,
                            startFetchingTime = time,
                            completed = response.nextPageToken.isNullOrEmpty(),
                        )
                    }

                    else -> {
                        // With zero or several boundary periods, results are only added for the
                        // camera, with no period, start time or completion flag.
                        cache.addRecordings(
                            key = cameraId,
                            recordings = response.results,
                        )
                    }
                }
                // Signal that the period has been updated
                periods.emit(period)
            }
        }
    }
}
