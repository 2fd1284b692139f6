package com.lornelix.core.component.preview.exoplayer

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import j.S_2
import n3.n_2
import O2.X_2

@S_2(markerClass = [X_2::class])
class RtspPlayerFactory(private val context: Context): PlayerPool.PlayerFactory {

    override fun createPlayer(): ExoPlayer {

        // This flag is applied to every RTSP source the player builds.
        val mediaSourceFactory = RtspMediaSource.Factory().apply { f = true }
        val trackSelector = n_2(context).apply {
            val parametersBuilder = H()
            // Track type 1 is disabled in the track selector, so every pooled player skips that
            // track kind.
            parametersBuilder.T1(1, true)
            m(n_2.e_2(parametersBuilder))
        }

        return ExoPlayer.c_2(context)
            .w0(trackSelector)
            .h0(mediaSourceFactory)
            .w()
    }

}
