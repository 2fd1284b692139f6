/*
 * Bundles the close-click and done-click event types with a sheet name for the direction filter
 * bottom sheet.
 */
package analytics.events

import com.lornelix.core.util.FirebaseEventsUtil

sealed class FilterDirectionEvents(
    val closeEvent: FirebaseEventsUtil.EventType? = null,
    val doneEvent: FirebaseEventsUtil.EventType? = null,
    val sheetName: String? = null,
) {

    /**
     * Sets all three values, so none of the null defaults apply here.
     */
    class DirectionSheet : FilterDirectionEvents(
        closeEvent = FirebaseEventsUtil.EventType.VSP_FILTER_DIRECTION_CLOSE_CLICK,
        doneEvent = FirebaseEventsUtil.EventType.VSP_FILTER_DIRECTION_DONE_CLICK,
        sheetName = "VSPFilterDirectionBottomSheet"
    )
}
