/*
 * Applies a UI state to the view: it gates zoom interaction, sets options visibility, resizes
 * viewports and updates status and vptz.
 */
package com.lornelix.core.ui.history_browser.live

import android.view.View

private fun LiveStreamFragment.collectState(state: LiveStreamViewModel.UiState) {
    // One flag controls both scrolling and zooming, so they are always on or off together.
    binding.zoomLayout.isScrollEnabled = state.interactionEnabled
    binding.zoomLayout.isZoomEnabled = state.interactionEnabled
    binding.optionsListView.visibility = if (state.optionsVisible) View.VISIBLE else View.GONE
    resizeViewports(state.viewportScale)
    updateConnectionStatus(state.connectionStatus)
    // Both the action bar and the player get the same flag, so they stay in step.
    binding.actionBar.setVptzEnabled(state.vptzEnabled)
    binding.player.setVptzEnabled(state.vptzEnabled)
}
