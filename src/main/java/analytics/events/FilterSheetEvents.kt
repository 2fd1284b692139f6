/*
 * Holds the close-click and done-click event types and sheet name for the user data filter bottom
 * sheet, its only subclass.
 */
package analytics.events

import com.lornelix.core.util.FirebaseEventsUtil

sealed class FilterSheetEvents(
    val closeEvent: FirebaseEventsUtil.EventType? = null,
    val doneEvent: FirebaseEventsUtil.EventType? = null,
    val sheetName: String? = null,
) {

    /**
     * Supplies every base value, so no null default is used.
     */
    class UserDataSheet : FilterSheetEvents(
        closeEvent = FirebaseEventsUtil.EventType.VSP_FILTER_USER_DATA_CLOSE_CLICK,
        doneEvent = FirebaseEventsUtil.EventType.VSP_FILTER_USER_DATA_DONE_CLICK,
        sheetName = "VSPFilterUserDataBottomSheet"
    )

}
