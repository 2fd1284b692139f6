/*
 * Maps each filter option bottom sheet to its close-click event, done-click event and sheet name,
 * so holding one instance gives all three values through the shared base properties. The sealed
 * base limits the set of sheets to the subclasses declared in this file.
 */
package analytics.events

import com.lornelix.core.util.FirebaseEventsUtil

/**
 * Parameters default to null, so a subclass that leaves one out gets a null property; each
 * subclass below supplies all three.
 */
sealed class FilterOptionSheets(
    val closeEvent: FirebaseEventsUtil.EventType? = null,
    val doneEvent: FirebaseEventsUtil.EventType? = null,
    val sheetName: String? = null,
) {

    /**
     * Subclasses are classes, not objects, so each construction makes a new instance that holds
     * the same constant values.
     */
    class CamerasSheet : FilterOptionSheets(
        closeEvent = FirebaseEventsUtil.EventType.VSP_FILTER_CAMERAS_CLOSE_CLICK,
        doneEvent = FirebaseEventsUtil.EventType.VSP_FILTER_CAMERAS_DONE_CLICK,
        sheetName = "VSPFilterCamerasBottomSheet"
    )

    class MakesSheet : FilterOptionSheets(
        closeEvent = FirebaseEventsUtil.EventType.VSP_FILTER_MAKES_CLOSE_CLICK,
        doneEvent = FirebaseEventsUtil.EventType.VSP_FILTER_MAKES_DONE_CLICK,
        sheetName = "VSPFilterMakesBottomSheet"
    )

    class ColorsSheet : FilterOptionSheets(
        closeEvent = FirebaseEventsUtil.EventType.VSP_FILTER_COLORS_CLOSE_CLICK,
        doneEvent = FirebaseEventsUtil.EventType.VSP_FILTER_COLORS_DONE_CLICK,
        sheetName = "VSPFilterColorsBottomSheet"
    )

    class AccessTypeSheet : FilterOptionSheets(
        closeEvent = FirebaseEventsUtil.EventType.VSP_FILTER_ACCESS_TYPE_CLOSE_CLICK,
        doneEvent = FirebaseEventsUtil.EventType.VSP_FILTER_ACCESS_TYPE_DONE_CLICK,
        sheetName = "VSPFilterAccessTypeBottomSheet"
    )

    class VehicleTypeSheet : FilterOptionSheets(
        closeEvent = FirebaseEventsUtil.EventType.VSP_FILTER_VEHICLE_TYPE_CLOSE_CLICK,
        doneEvent = FirebaseEventsUtil.EventType.VSP_FILTER_VEHICLE_TYPE_DONE_CLICK,
        sheetName = "VSPFilterVehicleTypeBottomSheet"
    )
}
