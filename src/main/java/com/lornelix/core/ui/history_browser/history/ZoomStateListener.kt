/*
 * Logs a zoom-in or zoom-out analytics event on each zoom engine update.
 */
package com.lornelix.core.ui.history_browser.history

import android.graphics.Matrix
import com.lornelix.core.util.FirebaseEventsUtil
import com.otaliastudios.zoom.ZoomEngine

// Reports whether the video was zoomed in or out since the previous update.
internal class ZoomStateListener : ZoomEngine.Listener {
    /**
     * Starts at 1 and is overwritten on every update, so the first update above 1 counts as
     * zooming in.
     */
    var previousZoom = 1f

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        val currentZoom = engine.zoom

        // Equal values log nothing. For example, 1.0 to 1.5 logs zoom in, and then 1.5 to 1.2 logs
        // zoom out.
        if (currentZoom > previousZoom) {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_VIDEO_ZOOM_IN)
        } else if (currentZoom < previousZoom) {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_VIDEO_ZOOM_OUT)
        }

        previousZoom = currentZoom
    }

    override fun onIdle(engine: ZoomEngine) = Unit
}
