package com.lornelix.core.use_case.api.media

import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.ui.history_browser.DataPeriodHelper
import com.lornelix.core.ui.history_browser.Period2
import com.lornelix.core.ui.history_browser.TimelineCache
import com.lornelix.core.use_case.history_browser.GetEventsForPeriodUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.joda.time.DateTime
import java.util.Collections

/**
 * Tracks active and completed periods per instance, so a new instance will fetch periods again
 * unless the cache reports them complete.
 */
class FetchDataForPeriodUseCase(
    /**
     * The cache where the result should be stored
     */
    private val cache: TimelineCache = TimelineCache,
    private val getEventTypes: GetEventTypesUseCase = GetEventTypesUseCase(),
    private val updateMediaForPeriod: UpdateTimelineCacheWithMediaUseCase = UpdateTimelineCacheWithMediaUseCase(),
    private val getEventsForPeriod: GetEventsForPeriodUseCase = GetEventsForPeriodUseCase(),

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * A list of fetches that have completed
     */
    private val completedFetches: MutableList<Period2> = Collections.synchronizedList(mutableListOf())

    /**
     * A list of fetches that are currently being processed
     */
    private val activeFetches: MutableList<Period2> = Collections.synchronizedList(mutableListOf())

    private suspend fun fetchPeriod(
        cameraId: String,
        period: Period2,
        periodStart: MutableSharedFlow<in Period2>,
        onError: MutableSharedFlow<PeriodFetcherError>
    ): Boolean = withContext(dispatcher) {
        val started = synchronized(activeFetches) {
            !activeFetches.contains(period) && !completedFetches.contains(period) && activeFetches.add(period)
        }
        if (!started) return@withContext false
        // Clears what the cache holds for this period before refetching, so partial data from an
        // earlier attempt is not mixed with the new results.
        cache.resetPeriod(cameraId, period)


        val mediaFetch = async {
            updateMediaForPeriod.invoke(
                cameraId, period, periodStart, onError
            )
        }
        // Runs alongside the media fetch; the event-type lookup is part of this branch, so its
        // delay only holds up events.
        val eventsFetch = async {
            // Falls back to no event types when the lookup did not succeed
            val eventTypes = (getEventTypes
                .invoke(cameraId, Event.ActorType.CAMERA) as? Result2.Success)
                ?.data ?: listOf()
            getEventsForPeriod.fetchEvents(
                cameraId, period, eventTypes, periodStart, onError
            )
        }

        // Waits for both fetches so the period is marked completed only after media and events
        // have both returned. If either throws, the period is removed from activeFetches so a
        // later call can retry it.
        try {
            listOf(mediaFetch, eventsFetch).awaitAll()

            // Mark this period as completed
            completedFetches.add(period)
        } finally {
            activeFetches.remove(period)
        }
    }

    /**
     * This starts fetching the given period and the surrounding periods
     * If any of the surrounding periods are already complete, they are not fetched
     */
    suspend operator fun invoke(
        cameraId: String,
        time: Period2,
        periodStart: MutableSharedFlow<in Period2>,
        errorFlow: MutableSharedFlow<PeriodFetcherError>
    ) {
        withContext(dispatcher) {
            val surroundingPeriods = DataPeriodHelper.getSurroundingPeriods(time)
            val jobs = surroundingPeriods.map { period ->
                async {
                    // A period is skipped when the cache already marks it complete, when it is in
                    // flight, or when this instance has finished it before. fetchPeriod repeats the
                    // in-flight and finished checks together with the add, so two callers cannot
                    // start the same period.
                    if ((!cache.getState(cameraId, period).isComplete()) && !activeFetches.contains(period)
                        && !completedFetches.contains(period)
                    ) {
                        fetchPeriod(cameraId, period, periodStart, errorFlow)
                    }
                }
            }
            jobs.awaitAll()
        }
    }


    suspend fun fetchForDate(
        cameraId: String,
        time: DateTime,
        periodStart: MutableSharedFlow<in Period2>,
        errorFlow: MutableSharedFlow<PeriodFetcherError>
    ) {
        // Maps the date to the period that contains it, then fetches that period and its
        // neighbours.
        val period = DataPeriodHelper.periodOf(time)
        invoke(cameraId, time = period, periodStart = periodStart, errorFlow = errorFlow)
    }
}
