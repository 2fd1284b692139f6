package com.lornelix.player_sdk.functional

/** Receives the player's position, in milliseconds, each tick of a [Timer]. */
interface TimerListener {
    fun onPosition(position: Long)
}
