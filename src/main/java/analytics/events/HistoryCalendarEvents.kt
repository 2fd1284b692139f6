/*
 * Bundles the now, apply and cancel event types of the history browser calendar into one value.
 */
package analytics.events

import com.lornelix.core.util.FirebaseEventsUtil

/**
 * Unlike the filter sheets, there is no sheet name; each property is nullable and defaults to
 * null.
 */
sealed class HistoryCalendarEvents(
    val nowEvent: FirebaseEventsUtil.EventType? = null,
    val applyEvent: FirebaseEventsUtil.EventType? = null,
    val cancelEvent: FirebaseEventsUtil.EventType? = null,
) {

    class HistoryCalendarDefault : HistoryCalendarEvents(
        nowEvent = FirebaseEventsUtil.EventType.HISTORY_BROWSER_CALENDAR_NOW_CLICK,
        applyEvent = FirebaseEventsUtil.EventType.HISTORY_BROWSER_CALENDAR_APPLY_CLICK,
        cancelEvent = FirebaseEventsUtil.EventType.HISTORY_BROWSER_CALENDAR_CANCEL
    )
}
