/*
 * Produces the display data for one timeline cell of a camera's history. It formats the cell's end
 * time in the camera's time zone, then stops early when the period ends before the retention date.
 * Otherwise it reads the cached state at the period start and picks one event to feature on the
 * cell's card. It also turns the cached recordings and events into the periods the cell draws.
 */
package com.lornelix.core.use_case.history_browser

import com.lornelix.core.model.device.TimeZone
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.ui.history_browser.Period2
import com.lornelix.core.ui.history_browser.TimelineCache
import com.lornelix.core.ui.history_browser.components.timeline.TimelineCell
import converters.EventsConverter
import converters.RecordingsConverter
import org.joda.time.DateTime
import app.time.UserDateTimeFormatter

class CreateTimelineCellItemUseCase(
    private val cache: TimelineCache = TimelineCache,
    private val recordingsConverter: RecordingsConverter = RecordingsConverter(),
    private val eventsConverter: EventsConverter = EventsConverter(),
    private val createEventCardData: CreateEventCardUseCase = CreateEventCardUseCase(),
    private val getReadableTime: UserDateTimeFormatter = UserDateTimeFormatter(),
) {

    companion object {
        /**
         * Both selectors are typed as Comparable<*> so compareBy can take them together. Ties at
         * the same millisecond are broken by event type.
         */
        private val startMillisSelector: (Event) -> Comparable<*> = { it.startTimestamp.millis }
        private val typeSelector: (Event) -> Comparable<*> = { it.type }
    }

    fun createCell(
        cameraId: String,
        timeZone: TimeZone,
        eventTypes: List<String>,
        period: Period2,
        retentionDate: DateTime,
    ): TimelineCell.Data {
        // This is computed before the retention check, so out-of-retention cells still carry a
        // time label.
        val endTime = getReadableTime.formatDateTime(
            period.end.withZone(timeZone.dateTimeZone),
            false,
        )

        // The check is strict: a period ending exactly at retentionDate is still filled in
        // normally.
        if (period.end.isBefore(retentionDate)) {
            return TimelineCell.Data(
                period = period,
                readableTime = endTime,
                isOutsideRetention = true,
            )
        }

        // The cached state is looked up at the period start, so the events and recordings read
        // below come from that snapshot.
        val cacheItem = cache.getStateAt(
            key = cameraId,
            timestamp = period.start,
        )

        // The period holds its start, not its end, so an event on a boundary belongs to one cell.
        val periodEvents = cacheItem.events.data.filter {
            !it.startTimestamp.isBefore(period.start) &&
                    it.startTimestamp.isBefore(period.end) &&
                    eventTypes.contains(it.type)
        }

        // Non-motion events take precedence; otherwise fall back to the earliest motion event
        val lastCriticalEvent = periodEvents
            .filter { it.type != "een.motionDetectionEvent.v1" }
            .minWithOrNull(
                compareBy(
                    startMillisSelector,
                    typeSelector,
                )
            ) ?: if (eventTypes.contains("een.motionDetectionEvent.v1")) {
            // This branch runs only when no selected non-motion event falls in the period, so
            // periodEvents holds only motion events here. For example, with motion events at 10:02
            // and 10:05, the 10:02 one is chosen.
            periodEvents.minByOrNull { it.startTimestamp.millis }
        } else {
            null
        }

        val recordings =
            recordingsConverter.convert(
                period = period,
                recordings = cacheItem.recordings.data,
            )

        // These converters are given all cached events and the period, not periodEvents. Motion is
        // removed from the filter, so selecting only motion yields an empty filter list here.
        val events =
            eventsConverter.convert(
                period = period,
                events = cacheItem.events.data,
                filters = eventTypes - "een.motionDetectionEvent.v1",
            )

        val motion =
            eventsConverter.convert(
                period = period,
                events = cacheItem.events.data,
                filters = listOf("een.motionDetectionEvent.v1"),
            )

        // lastCriticalEvent may be null when nothing qualifies. cardEventStartTimestamp below is
        // then null too.
        val eventCard = createEventCardData.createEventCard(
            cameraId = cameraId,
            timeZone = timeZone,
            lastCriticalEvent,
        )

        return TimelineCell.Data(
            period = period,
            readableTime = endTime,
            eventsPeriods = events,
            recordingsPeriods = recordings,
            motionPeriods = motion,
            cardEventData = eventCard,
            cardEventStartTimestamp = lastCriticalEvent?.startTimestamp,
        )
    }

}
