package tracking

import com.lornelix.core.util.FirebaseEventsUtil.EventType

/** The analytics events of the PTZ pad's buttons on one screen; null leaves a button untracked. */
sealed class PtzTracking(
    val upEvent: EventType? = null,
    val downEvent: EventType? = null,
    val leftEvent: EventType? = null,
    val rightEvent: EventType? = null,
    val zoomInEvent: EventType? = null,
    val zoomOutEvent: EventType? = null,
) {
    class LiveView : PtzTracking(
        EventType.LIVE_VIDEO_PTZ_UP_CLICK,
        EventType.LIVE_VIDEO_PTZ_DOWN_CLICK,
        EventType.LIVE_VIDEO_PTZ_LEFT_CLICK,
        EventType.LIVE_VIDEO_PTZ_RIGHT_CLICK,
        EventType.LIVE_VIDEO_PTZ_ZOOM_IN_CLICK,
        EventType.LIVE_VIDEO_PTZ_ZOOM_OUT_CLICK,
    )
}
