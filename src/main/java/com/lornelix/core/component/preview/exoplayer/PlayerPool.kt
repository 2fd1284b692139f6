/*
 * Lends a fixed set of ExoPlayer instances out by id, storing each as a pair of player and owning
 * id, where null marks a free slot. acquirePlayer fills the pool lazily and releasePlayer frees a
 * slot, while releaseAll releases every player and empties the list so the next acquire refills
 * it.
 */
package com.lornelix.core.component.preview.exoplayer

import androidx.media3.exoplayer.ExoPlayer

class PlayerPool(
    private val poolSize: Int,
    private val playerFactory: PlayerFactory
) {

    private val players = mutableListOf<Pair<ExoPlayer, String?>>()

    fun acquirePlayer(id: String?): ExoPlayer?  {

        if (id == null) return null
        synchronized(players) {
            if (players.isEmpty()) {
                fillPool()
            }

            // A repeated id gets its bound player back; with poolSize 2 and both slots held by
            // other ids, the result is null.
            return players.find { it.second == id }?.first
                ?: players.indexOfFirst { it.second == null }
                    .takeIf { it != -1 }
                    ?.let {
                        players[it] = players[it].copy(second = id)
                        players[it].first
                    }
        }
    }

    fun releaseAll() = synchronized(players) {
        players.forEach { it.first.release() }
        players.clear()
    }

    fun fillPool() {
        repeat(poolSize) {
            players.add(playerFactory.createPlayer() to null)
        }
    }


    fun releasePlayer(id: String?) {
        synchronized(players) {
            players.indexOfFirst { it.second == id }.takeIf { it != -1 }?.let {
                players[it].let { (player, _) ->
                    player.stop()
                    player.clearMediaItems()
                    players[it] = player to null
                }
            }
        }
    }

    interface PlayerFactory {
        fun createPlayer(): ExoPlayer
    }

}
