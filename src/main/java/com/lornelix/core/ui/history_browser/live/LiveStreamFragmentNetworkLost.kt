/*
 * Stops the view model's stream and then pauses the player's playback.
 */
package com.lornelix.core.ui.history_browser.live

internal fun LiveStreamFragment.onNetworkLost() {
    viewModel.stopStream()
    binding.player.pausePlayback()
}
