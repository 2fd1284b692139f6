/*
 * Translates pan-tilt-zoom control taps into view-model calls for the stream id the fragment
 * reports. Each tap vibrates first. The four direction actions then call move with the matching
 * direction, and the two zoom actions call zoomPtz with a flag. Reset goes through the view
 * model's visibility state rather than any camera call.
 */
package com.lornelix.core.ui.history_browser.live

import android.view.View
import com.lornelix.core.model.ptz.PtzPayload
import com.lornelix.core.ui.history_browser.components.EenPtzController
import com.lornelix.core.util.VibrationHelper

class LiveStreamPtzListener(private val fragment: LiveStreamFragment) : EenPtzController.PtzControlListener {

    override fun onPtzAction(view: View, action: EenPtzController.Action) {
        // Haptic feedback fires before the action is dispatched, so it happens even if the
        // view-model call fails.
        VibrationHelper.vibrate(view.context)
        when (action) {
            // The stream id is fetched on every tap rather than cached, so each call sees the
            // fragment's current value.
            EenPtzController.Action.UP -> fragment.viewModel.move(fragment.getStreamIdRelay(), PtzPayload.Direction.Up)
            EenPtzController.Action.DOWN -> fragment.viewModel.move(fragment.getStreamIdRelay(), PtzPayload.Direction.Down)
            EenPtzController.Action.RIGHT -> fragment.viewModel.move(fragment.getStreamIdRelay(), PtzPayload.Direction.Right)
            EenPtzController.Action.LEFT -> fragment.viewModel.move(fragment.getStreamIdRelay(), PtzPayload.Direction.Left)
            // true zooms in and false zooms out; this goes to zoomPtz, not the mechanical zoom
            // call.
            EenPtzController.Action.ZOOM_IN -> fragment.viewModel.zoomPtz(fragment.getStreamIdRelay(), true)
            EenPtzController.Action.ZOOM_OUT -> fragment.viewModel.zoomPtz(fragment.getStreamIdRelay(), false)
        }
    }

    // Resets the first visibility field, keeping the others
    override fun onResetPtz() = fragment.viewModel.updateVisibilityState { copy(null) }

}
