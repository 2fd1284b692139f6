/*
 * Pages through a camera's events for one period. Each page is written to the timeline cache, and
 * the period is emitted after each write so collectors can read the cache again. The loop follows
 * next-page tokens until one is null or empty. Failures in a row are retried with a growing delay,
 * and the fourth in a row reports an event error and stops. A period bound that equals a fixed
 * boundary instant is moved one millisecond inward before each request.
 */
package com.lornelix.core.use_case.history_browser

import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.history_browser.Period2
import com.lornelix.core.ui.history_browser.TimelineCache
import com.lornelix.core.use_case.api.media.PeriodFetcherError
import h7.EventApi
import h7.EventRepository
import h7.EventRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import time.Clock

/**
 * Obtain the events by period, and update the cache. Communicate through the given emitters.
 */
class GetEventsForPeriodUseCase(
    api: EventApi = ApiClient.retrofit.create(EventApi::class.java),
    private val repository: EventRepository = EventRepositoryImpl(api),
    private val cache: TimelineCache = TimelineCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        const val DEFAULT_PAGE_SIZE = 500
        const val RETRY_BASE_DELAY_MS = 1000L
        const val RETRY_DELAY_STEP_MS = 5000L
        @JvmField
        val BOUNDARY_TIMESTAMP: DateTime = DateTime("2025-03-13T00:00:00.000Z")
    }

    suspend fun fetchEvents(
        deviceId: String,
        period: Period2,
        deviceTypeString: List<String>,
        emitter: FlowCollector<Period2>,
        errorEmitter: FlowCollector<PeriodFetcherError>? = null,
        pageSize: Int? = DEFAULT_PAGE_SIZE
    ) = withContext(dispatcher) {

        // Taken once, so every page of this fetch is cached with the same timestamp.
        val timestamp = Clock.now()
        var failCount = 0
        var nextPageToken: String? = null // start with null

        while (true) {
            try {
                val pagedEvents = repository.getEvents(
                    deviceId,
                    Event.ActorType.CAMERA,
                    deviceTypeString,
                    getSafeStartTimestamp(period.start),
                    getSafeEndTimestamp(period.end),
                    nextPageToken,
                    pageSize
                )
                
                nextPageToken = pagedEvents.nextPageToken
                // True only for the last page, where no further token follows.
                val keepUntil = nextPageToken.isNullOrEmpty()
                cache.setEvents(deviceId, period, pagedEvents.results, timestamp, keepUntil)

                emitter.emit(period)
                // Resetting here makes the retry limit count failures in a row, not total
                // failures.
                failCount = 0
                
                // If no more pages, break out of the loop
                if (nextPageToken.isNullOrEmpty()) {
                    break
                }
            } catch (ex: Exception) {
                // The first three failures in a row wait 1000, 6000 and 11000 ms before retrying.
                // A fourth ends the fetch instead.
                failCount++
                if (failCount >= 4) {
                    errorEmitter?.emit(PeriodFetcherError.EVENT)
                    break
                }
                // The delay grows with the number of earlier failures
                delay(RETRY_BASE_DELAY_MS + (failCount - 1) * RETRY_DELAY_STEP_MS)
            }
        }
    }

    // Timestamps on the boundary instant are moved one millisecond into the period
    private fun getSafeEndTimestamp(time: DateTime): DateTime =
        if (time.millis == BOUNDARY_TIMESTAMP.millis) time.minusMillis(1) else time

    /**
     * Mirrors the end adjustment. A start on the boundary instant moves one millisecond later, so
     * the query begins just after it.
     */
    private fun getSafeStartTimestamp(time: DateTime): DateTime =
        if (time.millis == BOUNDARY_TIMESTAMP.millis) time.plusMillis(1) else time
}
