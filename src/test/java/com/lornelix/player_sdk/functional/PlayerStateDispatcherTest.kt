/*
 * Checks that `dispatchPlaybackState`, called on a `PlayerStateListener`, sends each Media3
 * playback state to its callback.
 */
package com.lornelix.player_sdk.functional

import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerStateDispatcherTest {
    /** Buffering, idle and ended each reach the listener's own callback. */
    @Test
    fun statesReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        val listener = object : PlayerStateListener {
            override fun onBuffering() { calls += "buffering" }
            override fun onPlaybackIdle() { calls += "idle" }
            override fun onPlaybackEnded() { calls += "ended" }
        }
        // `STATE_READY` is passed in too, and the expected list has nothing for it, so ready must
        // reach none of these callbacks while the others keep their input order.
        for (state in listOf(Player.STATE_BUFFERING, Player.STATE_IDLE, Player.STATE_READY, Player.STATE_ENDED)) {
            listener.dispatchPlaybackState(state)
        }
        assertEquals(listOf("buffering", "idle", "ended"), calls)
    }
}
