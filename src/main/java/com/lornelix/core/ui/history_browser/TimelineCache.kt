/*
 * Keeps an in-memory store of events and recordings per key, split into periods indexed by
 * DataPeriodHelper, so timeline lookups can be answered from memory. Every write path (setEvents,
 * setRecordings, addEvent, addRecording, resetPeriod) goes through update, which takes the stored
 * item or a fresh empty one, transforms it and stores the result under the period's index. The
 * find methods walk neighbouring period indices forward or backward. They stop at a gap or at a
 * period whose data is still marked UNCOMPLETED, because no later answer can be trusted past that
 * point.
 */
package com.lornelix.core.ui.history_browser

import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.model.history_browser.Media
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.math.max
import kotlin.math.min

object TimelineCache {
    /**
     * The outer key is the caller's key (addEvent passes a camera id) and the inner key is the
     * period index; inner maps are created lazily by update.
     */
    private val cache = HashMap<String, HashMap<Int, DataPeriodCacheItem>>()

    private fun copyState(c: DataPeriodCacheItem): DataPeriodCacheItem {
        // Used through update by resetPeriod, so the stored item becomes whatever reset() returns
        // for the current or a fresh item.
        return c.reset()
    }

    fun clear() {
        cache.clear()
    }

    fun resetPeriod(key: String, period: Period) {
        update(key, period, ::copyState)
    }

    private fun getEntry(key: String, i: Int): DataPeriodCacheItem? {
        return cache[key]?.get(i)
    }

    fun getState(key: String, period: Period): DataPeriodCacheItem {
        val i = DataPeriodHelper.indexOfPeriod(period)
        // A missing period yields a new empty item that is not stored; only update writes into the
        // cache.
        return cache[key]?.get(i) ?: DataPeriodCacheItem(period)
    }

    fun getStateAt(key: String, timestamp: DateTime): DataPeriodCacheItem {
        return getState(key, DataPeriodHelper.periodOf(timestamp))
    }

    fun findRecordingAt(key: String, timestamp: DateTime): Media? {
        val state = getStateAt(key, timestamp)
        // Matches a recording only when start <= timestamp < end, and only within the period that
        // contains timestamp; a recording 10:00–10:05 does not match 10:05.
        return state.recordings.data.firstOrNull {
            !(it.startTimestamp.millis > timestamp.millis || it.endTimestamp.isAfter(timestamp).not())
        }
    }

    // Walks through cached periods until a match is found, a period is missing or not fully loaded.
    fun findNextEvent(key: String, timestamp: DateTime, filter: List<String>): Event? {
        var fromIndex = DataPeriodHelper.indexOfPeriod(DataPeriodHelper.periodOf(timestamp))
        while (true) {
            val prevEntry = getEntry(key, fromIndex++)
            // Only events starting strictly after timestamp whose type is in filter count, and the
            // earliest wins; with an empty filter nothing matches, so the walk ends only at a
            // missing or uncompleted period.
            val nextEvent = prevEntry?.events?.data?.filter {
                it.startTimestamp.isAfter(timestamp)
                        && filter.contains(it.type)
            }?.minByOrNull {
                it.startTimestamp
            }

            // A loaded, completed period with no match moves on to the next index; a missing entry
            // ends the walk and returns null.
            if (prevEntry == null || prevEntry.events.state == CompletableData.State.UNCOMPLETED || nextEvent != null) {
                return nextEvent
            }
        }
    }

    /**
     * Same forward walk as findNextEvent but over recordings with no type filter; a recording
     * already running at timestamp is skipped because its start must be after timestamp.
     */
    fun findNextRecording(key: String, timestamp: DateTime): Media? {
        var fromIndex = DataPeriodHelper.indexOfPeriod(DataPeriodHelper.periodOf(timestamp))
        while (true) {
            val prevEntry = getEntry(key, fromIndex++)
            val nextRecording = prevEntry?.recordings?.data?.filter {
                it.startTimestamp.isAfter(timestamp)
            }?.minByOrNull {
                it.startTimestamp
            }

            if (prevEntry == null || prevEntry.recordings.state == CompletableData.State.UNCOMPLETED || nextRecording != null) {
                return nextRecording
            }
        }
    }

    /**
     * Mirror of findNextEvent walking to lower indices, taking the latest event that starts
     * strictly before timestamp.
     */
    fun findPreviousEvent(key: String, timestamp: DateTime, filter: List<String>): Event? {
        var fromIndex = DataPeriodHelper.indexOfPeriod(DataPeriodHelper.periodOf(timestamp))
        while (true) {
            val prevEntry = getEntry(key, fromIndex--)
            val nextEvent = prevEntry?.events?.data?.filter {
                it.startTimestamp.isBefore(timestamp)
                        && filter.contains(it.type)
            }?.maxByOrNull {
                it.startTimestamp
            }

            if (prevEntry == null || prevEntry.events.state == CompletableData.State.UNCOMPLETED || nextEvent != null) {
                return nextEvent
            }
        }
    }

    private fun update(
        key: String,
        period: Period,
        function: (DataPeriodCacheItem) -> DataPeriodCacheItem
    ) {
        val i = DataPeriodHelper.indexOfPeriod(period)
        // Read before the inner map is ensured, so function receives an empty item when nothing is
        // stored yet.
        val current = getState(key, period)
        if (cache[key] == null) cache[key] = HashMap()
        cache[key]?.set(i, function(current))
    }

    private fun applyCompletion(
        events: List<Event>,
        complete: Boolean?,
        period: Period,
        timestamp: DateTime,
        c: DataPeriodCacheItem
    ): DataPeriodCacheItem {
        return c.copy(
            events = c.events.let { current ->
                val newList = current.data + events
                val newState =
                    if (complete != null) {
                        CompletableData.State.getState(period, timestamp, complete) ?: current.state
                    } else {
                        current.state
                    }

                current.copy(newList, newState)
            }
        )
    }

    private fun addMediaSegment(
        it: Pair<Period, Media>,
        c: DataPeriodCacheItem
    ): DataPeriodCacheItem {
        val i = c.recordings

        // Appends without an id check, so adding the same recording twice stores two copies.
        return c.copy(recordings = i.copy(data = i.data + it.second))
    }

    fun setEvents(
        key: String,
        period: Period,
        events: List<Event>,
        startFetchingTime: DateTime,
        completed: Boolean?
    ) {
        update(key, period) {
            applyCompletion(
                events, completed, period, startFetchingTime, it
            )
        }
    }

    fun addEvent(cameraId: String, event: Event) {
        DataPeriodHelper
            .getBoundaryPeriods(
                Period(
                    event.startTimestamp,
                    event.endTimestampOrNow
                )
            ).map {
                // Each boundary period gets a copy clipped to it: start is the later of event and
                // period start, end the earlier of event end (or now) and period end, both in UTC.
                // If periods meet at 10:00, an event 09:50–10:10 is stored as 09:50–10:00 and
                // 10:00–10:10.
                it to event.copy(
                    startTimestamp =
                        DateTime(
                            max(event.startTimestamp.millis, it.start.millis),
                            DateTimeZone.UTC
                        ),
                    endTimestamp =
                        DateTime(
                            min(event.endTimestampOrNow.millis, it.end.millis),
                            DateTimeZone.UTC
                        )
                )
            }
            .forEach {
                update(cameraId, it.first) { c -> replaceEvent(it, c) }
            }
    }

    private fun replaceEvent(
        it: Pair<Period, Event>,
        c: DataPeriodCacheItem
    ): DataPeriodCacheItem {
        val i = c.events
        // Drops any event with the same id before appending, so re-adding an updated event
        // replaces its earlier copy in that period.
        val index = i.data.filter { e -> e.id != it.second.id }
        return c.copy(events = i.copy(data = index + it.second))
    }

    fun addRecording(key: String, recording: Media) {
        DataPeriodHelper
            .getBoundaryPeriods(Period(recording.startTimestamp, recording.endTimestamp))
            .map {
                it to recording.copy(
                    startTimestamp =
                        DateTime(
                            max(recording.startTimestamp.millis, it.start.millis),
                            DateTimeZone.UTC
                        ),
                    endTimestamp = DateTime(
                        min(recording.endTimestamp.millis, it.end.millis),
                        DateTimeZone.UTC
                    )
                )
            }
            .forEach {
                update(key, it.first) { c -> addMediaSegment(it, c) }
            }
    }

    private fun applyRecordings(
        recordings: List<Media>,
        period: Period,
        timestamp: DateTime,
        complete: Boolean,
        c: DataPeriodCacheItem
    ): DataPeriodCacheItem {
        return c.copy(
            recordings = c.recordings.let {
                // Unlike applyCompletion, the state is always recomputed, even for the default
                // completed = false passed from setRecordings.
                it.copy(
                    data = it.data + recordings,
                    state = CompletableData.State.getState(period, timestamp, complete)
                )
            }
        )
    }

    fun setRecordings(
        key: String,
        period: Period,
        recordings: List<Media>,
        startFetchingTime: DateTime,
        completed: Boolean = false
    ) {
        update(key, period) {
            applyRecordings(
                recordings,
                period,
                startFetchingTime,
                completed,
                it
            )
        }
    }

    fun addRecordings(
        key: String,
        recordings: List<Media>
    ) {
        // Each recording is split by period and appended on its own, so existing recordings are
        // never replaced.
        recordings.forEach {
            addRecording(key, it)
        }
    }
}
