/*
 * Polls a position supplier every 100 ms on Dispatchers.Default and forwards non-null values to
 * TimerListener.onPosition. Calling start cancels any previous job before launching a new one.
 */
package com.lornelix.player_sdk.functional

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class Timer(private val timerListener: TimerListener) {
    private var job: Job? = null

    fun start(scope: CoroutineScope,  playerPosition: () -> Long?) = job?.cancel().let {
        // Reports the player position every 100 ms until cancelled.
        job = scope.launch(Dispatchers.Default) {
            delay(100)
            while (true) {
                // Each read runs in a new coroutine on the scope's own context, not on
                // Dispatchers.Default.
                scope.launch {
                    playerPosition()?.let { timerListener.onPosition(it) }
                }
                delay(100)
            }
        }
        job!!.start()
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    /**
     * Unlike cancel, this keeps the cancelled job reference.
     */
    fun stop() {
        job?.cancel()
    }
}
