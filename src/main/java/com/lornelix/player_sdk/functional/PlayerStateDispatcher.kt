package com.lornelix.player_sdk.functional

import androidx.media3.common.Player

/**
 * Utility for translating [Player] state changes into [PlayerStateListener] events.
 */
internal fun PlayerStateListener.dispatchPlaybackState(playbackState: Int) {
    // Buffering, idle and ended reach the listener; ready and unknown states produce no callback.
    when (playbackState) {
        Player.STATE_BUFFERING -> onBuffering()
        Player.STATE_IDLE -> onPlaybackIdle()
        Player.STATE_READY -> {}
        Player.STATE_ENDED -> onPlaybackEnded()
    }
}
