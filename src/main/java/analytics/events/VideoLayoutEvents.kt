/*
 * Gives each video screen its own event types for the quad, single, panoramic and fisheye layout
 * choices, so reading one property returns the history browser or the live video event depending
 * on which subclass is held.
 */
package analytics.events

import com.lornelix.core.util.FirebaseEventsUtil

sealed class VideoLayoutEvents(
    quadEvent: FirebaseEventsUtil.EventType? = null,
    singleEvent: FirebaseEventsUtil.EventType? = null,
    panoramicEvent: FirebaseEventsUtil.EventType? = null,
    fisheyeEvent: FirebaseEventsUtil.EventType? = null,
) {
    /**
     * Each property copies its constructor parameter of the same name, so a subclass's argument
     * becomes readable here; a layout with no argument reads null.
     */
    val quadEvent = quadEvent
    val singleEvent = singleEvent
    val panoramicEvent = panoramicEvent
    val fisheyeEvent = fisheyeEvent

    class HistoryBrowserLayout : VideoLayoutEvents(
        quadEvent = FirebaseEventsUtil.EventType.HISTORY_BROWSER_QUAD_CLICK,
        singleEvent = FirebaseEventsUtil.EventType.HISTORY_BROWSER_SINGLE_CLICK,
        panoramicEvent = FirebaseEventsUtil.EventType.HISTORY_BROWSER_PANORAMIC_CLICK,
        fisheyeEvent = FirebaseEventsUtil.EventType.HISTORY_BROWSER_FISHEYE_CLICK
    )

    class LiveVideoLayout : VideoLayoutEvents(
        quadEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_QUAD_CLICK,
        singleEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_SINGLE_CLICK,
        panoramicEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_PANORAMIC_CLICK,
        fisheyeEvent = FirebaseEventsUtil.EventType.LIVE_VIDEO_FISHEYE_CLICK
    )
}
