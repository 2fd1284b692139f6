package com.lornelix.player_sdk.functional

import androidx.media3.common.Player

/**
 * Utility for translating [Player] state changes into [PlayerStateListener] events.
 */
internal fun PlayerStateListener.dispatchPlaybackState(playbackState: Int) {
    // Only STATE_ENDED reaches the listener; buffering, idle, ready and unknown states produce no
    // callback.
    when (playbackState) {
        Player.STATE_BUFFERING -> {}
        Player.STATE_IDLE -> {}
        Player.STATE_READY -> {}
        Player.STATE_ENDED -> onPlaybackEnded()
    }
}
