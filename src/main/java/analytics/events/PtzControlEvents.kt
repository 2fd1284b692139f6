/*
 * Collects the event types for the up, down, right, left, zoom-in and zoom-out controls of the
 * live video PTZ into one value.
 */
package analytics.events

import com.lornelix.core.util.FirebaseEventsUtil

/**
 * Constructor parameters are plain parameters, not properties; the body copies each into a public
 * read-only property of the same name, which has the same effect as declaring them val.
 */
sealed class PtzControlEvents(
    upEvent: FirebaseEventsUtil.EventType? = null,
    downEvent: FirebaseEventsUtil.EventType? = null,
    rightEvent: FirebaseEventsUtil.EventType? = null,
    leftEvent: FirebaseEventsUtil.EventType? = null,
    zoomInEvent: FirebaseEventsUtil.EventType? = null,
    zoomOutEvent: FirebaseEventsUtil.EventType? = null,
) {
    val upEvent = upEvent
    val downEvent = downEvent
    val rightEvent = rightEvent
    val leftEvent = leftEvent
    val zoomInEvent = zoomInEvent
    val zoomOutEvent = zoomOutEvent

    class LiveVideoPtz : PtzControlEvents(
        upEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_PTZ_UP_CLICK,
        downEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_PTZ_DOWN_CLICK,
        rightEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_PTZ_RIGHT_CLICK,
        leftEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_PTZ_LEFT_CLICK,
        zoomInEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_PTZ_ZOOM_IN_CLICK,
        zoomOutEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_PTZ_ZOOM_OUT_CLICK,
    )
}
