/*
 * Player event callbacks with empty defaults, so implementers override only what they need.
 */
package com.lornelix.player_sdk.functional

import androidx.media3.common.PlaybackException

interface PlayerStateListener {

    fun onPlayStarted() {}

    fun onIsPlayingChanged(isPlaying: Boolean) {}

    fun onPlaybackIdle() {}

    fun onBuffering() {}

    fun onPlaybackEnded() {}

    fun onPlayerError(error: PlaybackException) {}
}
