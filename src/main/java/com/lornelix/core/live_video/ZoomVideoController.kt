package com.lornelix.core.live_video

import com.lornelix.core.live_video.view.HistoricalVideoActivity

/** Digital zoom of the historical video screen's player (the zoom layout around it). */
class ZoomVideoController(private val activity: HistoricalVideoActivity) {

    init {
        setUpZoomLayoutOrientation()
    }

    /** After a rotation the picture fits the new shape again: zoomed out to the minimum and centred. */
    fun setUpZoomLayoutOrientation() {
        activity.binding.zoomLayout.run {
            zoomTo(getMinZoom(), false)
            moveToCenter(getMinZoom(), false)
        }
    }
}
