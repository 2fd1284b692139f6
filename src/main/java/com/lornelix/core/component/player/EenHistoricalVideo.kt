/*
 * Plays recorded video for one Data item at a time in an inflated media player view, and turns
 * player callbacks into HistoricalVideoListener events given as wall-clock times. loadVideo is the
 * entry point: it resumes equal Data, swaps the source on an existing player, or builds and
 * initialises a new one. Both load paths seek relative to Data.videoStart. The stored videoData is
 * shared by loading, seeking and position reporting, and stopPlayback clears it so the next load
 * of equal Data reloads instead of only resuming.
 */
package com.lornelix.core.component.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.ui.binding.MediaPlayerBinding
import com.lornelix.player_sdk.functional.PlayerStateListener
import com.lornelix.player_sdk.functional.RetryErrorPolicy
import com.lornelix.player_sdk.model.DataViewport
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import androidx.media3.common.VideoSize
import com.lornelix.player_sdk.functional.TimerListener
import org.joda.time.DateTime
import player.EagleEyeCameraConfig
import player.MediaItem

class EenHistoricalVideo @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding = MediaPlayerBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Last loaded item, compared by data-class equality in loadVideo, so a new Data with identical
   * url, start and token counts as the same video.
   */
  private var videoData: Data? = null
  private var listener: HistoricalVideoListener? = null

  interface HistoricalVideoListener {
    fun onPositionChanged(dateTime: DateTime) {}
    fun onVideoSizeChanged(w: Int, h: Int) {}
    fun onRetryableError() {}
    fun onPlaybackFailed() {}
    fun onPlaybackEnded() {}
  }


  private val playerStateListener = object : PlayerStateListener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onBuffering() {}

    override fun onPlaybackEnded() {
      listener?.onPlaybackEnded()
    }

    override fun onPlayerError(error: PlaybackException) {
      Firebase.crashlytics.recordException(error)
      // Every error is logged to Crashlytics first; codes 4001 through 4005 are then reported as
      // retryable, and any other code as failed playback.
      when (error.errorCode) {
        4001,
        4002,
        4003,
        4004,
        4005,
          -> listener?.onRetryableError()

        else -> listener?.onPlaybackFailed()
      }
    }

    override fun onPlaybackIdle() {}
  }

  private val playerListener = object : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
      // Zero-sized reports are dropped so listeners never receive a 0 width or height.
      if (videoSize.width == 0 || videoSize.height == 0) return
      listener?.onVideoSizeChanged(videoSize.width, videoSize.height)
    }
  }

  override fun setOnClickListener(listener: View.OnClickListener?) {
    binding.player.onSurfaceClick = listener
  }

  fun setListener(listener: HistoricalVideoListener) {
    this.listener = listener
  }

  fun hasPlayer(): Boolean {
    return binding.player.player != null
  }

  fun hasVideoData(): Boolean {
    return videoData != null
  }

  fun applyViewport(viewport: DataViewport) {
    binding.player.setViewport(viewport)
  }

  fun setVptzEnabled(enabled: Boolean) {
    binding.player.vptzEnabled = enabled
  }

  fun loadVideo(
    videoData: Data,
    eagleEyeCameraConfig: EagleEyeCameraConfig,
    startFrom: DateTime? = null
  ) {
    val player = binding.player

    if (this.videoData == videoData) {
      // WE HAVE THE SAME VIDEO, WE JUST NEED TO PLAY IT
      play()
    } else {
      // Stored before seeking because seekTo reads videoStart from this field; with the old value
      // the offset would be computed against the previous video.
      this.videoData = videoData

      if (hasPlayer()) {
        player.setSource(videoData.url)
        startFrom.seekTo()
        player.prepare()
      } else {
        val mediaItem = MediaItem(
          videoData.url,
          videoData.accessToken,
          eagleEyeCameraConfig
        )

        // Initialize player
        player.release()
        // Adds the player's relative millisecond position to videoStart; if videoData is null, as
        // after stopPlayback, the callback returns without notifying.
        player.setListener(object : TimerListener {
          // Position is relative to the start of the currently loaded video
          override fun onPosition(position: Long) {
            listener?.onPositionChanged(
              this@EenHistoricalVideo.videoData?.videoStart?.plusMillis(position.toInt()) ?: return
            )
          }
        })

        player.playerStateListener = playerStateListener

        player.init(mediaItem, RetryErrorPolicy(-1), false)
        player.player?.addListener(playerListener)
        startFrom.seekTo()
        player.showPlayStopAnimation = false
        player.prepare()
      }
    }
  }

  fun play() {
    binding.player.prepare()
  }

  fun pause() {
    binding.player.pause()
  }

  fun releasePlayer() {
    binding.player.release()
  }

  /**
   * Seeks to this instant as an offset from the loaded video's start, and does nothing when the
   * instant or videoData is null. Example: videoStart 10:00:00 and startFrom 10:00:30 give
   * seekTo(30000).
   */
  private fun DateTime?.seekTo() = this?.let {
    val diff = it.millis - (videoData?.videoStart?.millis ?: return@let)
    binding.player.seekTo(diff)
  }

  fun stopPlayback() {
    // Cleared so a later loadVideo with the same Data takes the reload path instead of only
    // resuming.
    videoData = null
    binding.player.stop()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    binding.player.release()
  }

  fun setPlayerBackgroundColor(color: Int) {
    binding.player.playerBackgroundColor = color
  }

  fun setVisibility(visible: Boolean) {
    // Hides the GL surface as well as the view itself.
    binding.player.glSurfaceVisible = visible
    isVisible = visible
  }

  data class Data(
    val url: String,
    val videoStart: DateTime,
    val accessToken: String,
  )
}
