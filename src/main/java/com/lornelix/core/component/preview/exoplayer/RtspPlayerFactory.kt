/*
 * Creates each pooled player for RTSP streams, with the media source forced onto RTP over TCP and
 * the track selector set to skip one track type.
 */
package com.lornelix.core.component.preview.exoplayer

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.annotation.OptIn
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.common.util.UnstableApi

@OptIn(markerClass = [UnstableApi::class])
class RtspPlayerFactory(private val context: Context): PlayerPool.PlayerFactory {

    override fun createPlayer(): ExoPlayer {

        val mediaSourceFactory = RtspMediaSource.Factory().apply { setForceUseRtpTcp(true) }
        val trackSelector = DefaultTrackSelector(context).apply {
            val parametersBuilder = buildUponParameters()
            // In media3, track type 1 is C.TRACK_TYPE_AUDIO, so players made here never select
            // audio tracks.
            parametersBuilder.setTrackTypeDisabled(1, true)
            setParameters(parametersBuilder)
        }

        return ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }

}
