/*
 * Tints the timestamp by stream type, then plays the state's URL together with the converted
 * history browser state.
 */
package com.lornelix.core.ui.history_browser.live

import androidx.core.content.ContextCompat

private fun LiveStreamFragment.collectStreamState(state: LiveStreamViewModel.StreamState) {
    state.streamType?.let { streamType ->
        binding.streamTimestamp.setTextColor(
            ContextCompat.getColor(requireContext(), streamType.colorRes)
        )
    }

    // A null URL returns here, after the tint, so no playback starts.
    binding.player.playUrl(state.url ?: return, historyBrowserState?.toUiState())
}
