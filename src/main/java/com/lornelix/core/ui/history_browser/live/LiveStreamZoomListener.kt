/*
 * Maps mechanical zoom controller actions to view-model calls for the fragment's current stream
 * id. Zoom in and zoom out call zoom with true or false, and focus calls focus. Unlike the
 * pan-tilt-zoom listener, it does not vibrate.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.core.ui.history_browser.components.EenMechanicalZoomController

class LiveStreamZoomListener(private val fragment: LiveStreamFragment) : EenMechanicalZoomController.ZoomControlListener {

    override fun onZoomAction(action: EenMechanicalZoomController.Action) {
        when(action) {
            EenMechanicalZoomController.Action.ZOOM_IN -> fragment.viewModel.zoom(fragment.getStreamIdRelay(), true)
            EenMechanicalZoomController.Action.ZOOM_OUT -> fragment.viewModel.zoom(fragment.getStreamIdRelay(), false)
            // Focus takes only the stream id and has no direction flag.
            EenMechanicalZoomController.Action.FOCUS -> fragment.viewModel.focus(fragment.getStreamIdRelay())
        }
    }

    // Resets the first visibility field, keeping the others
    override fun onResetZoom() = fragment.viewModel.updateVisibilityState { copy(null) }
}
