/*
 * Passes a presets state unchanged to updatePresets and adds no handling of its own.
 */
package com.lornelix.core.ui.history_browser.live

private fun LiveStreamFragment.collectPtzState(ptzState: LiveStreamViewModel.PresetsState) {
    updatePresets(ptzState)
}
