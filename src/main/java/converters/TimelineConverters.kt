package converters

import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.model.history_browser.Media
import com.lornelix.core.ui.history_browser.Period
import org.joda.time.DateTime
import segments.LineSegment

/** The part of [start, end) inside the period as a segment; the cell's top is the period's end. */
private fun Period.segment(start: DateTime, end: DateTime): LineSegment? {
    val length = (this.end.millis - this.start.millis).toFloat()
    val from = maxOf(start.millis, this.start.millis)
    val to = minOf(end.millis, this.end.millis)
    if (length <= 0f || to < from || (to == from && start != end)) return null
    return LineSegment((this.end.millis - to) / length, (this.end.millis - from) / length)
}

/** Recordings of a period as segments of its timeline cell. */
class RecordingsConverter {
    fun convert(period: Period, recordings: List<Media>): List<LineSegment> =
        recordings.mapNotNull { period.segment(it.startTimestamp, it.endTimestamp) }
}

/** Events of the given types in a period as segments of its timeline cell. */
class EventsConverter {
    fun convert(period: Period, events: List<Event>, filters: List<String>): List<LineSegment> =
        events.filter { it.type in filters }.mapNotNull { period.segment(it.startTimestamp, it.endTimestampOrNow) }
}
