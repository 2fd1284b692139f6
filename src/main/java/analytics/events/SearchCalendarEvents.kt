/*
 * Pairs the OK-click and close event types of the search calendar so both travel as one value;
 * both default to null.
 */
package analytics.events

import com.lornelix.core.util.FirebaseEventsUtil

sealed class SearchCalendarEvents(
    val okEvent: FirebaseEventsUtil.EventType? = null,
    val closeEvent: FirebaseEventsUtil.EventType? = null,
) {

    class SearchCalendarDefault : SearchCalendarEvents(
        okEvent = FirebaseEventsUtil.EventType.VSP_SEARCH_CALENDAR_OK_CLICK,
        closeEvent = FirebaseEventsUtil.EventType.VSP_SEARCH_CALENDAR_CLOSE
    )
}
