/*
 * Plays a live stream identified by URL in an inflated player view, and forwards play state, video
 * size and errors to a LiveStreamListener. load either resumes the current URL, or stops the
 * player and initialises it with a new MediaItem, fresh listeners and a start time read from Clock
 * when the load happens. The stored url decides which path load takes: releasePlayer, which also
 * runs on detach, clears it so the next load reinitialises, while stop keeps it.
 */
package com.lornelix.core.component.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.ui.binding.PlayerBinding
import com.lornelix.player_sdk.functional.PlayerStateListener
import com.lornelix.player_sdk.model.DataViewport
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import androidx.media3.common.VideoSize
import com.lornelix.player_sdk.functional.RetryErrorPolicy
import com.lornelix.player_sdk.functional.TimerListener
import org.joda.time.DateTime
import player.EagleEyeCameraConfig
import player.MediaItem
import time.Clock

class EenLiveStream @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding = PlayerBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  private var listener: LiveStreamListener? = null
  private var url: String? = null

  interface LiveStreamListener {
    fun onPositionChanged(dateTime: DateTime) {}
    fun onPlayingChanged(isPlaying: Boolean) {}
    fun onVideoSizeChanged(w: Int, h: Int) {}
    fun onRetryableError() {}
    fun onPlaybackFailed() {}
  }

  private val playerStateListener = object : PlayerStateListener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onBuffering() {}
    override fun onPlayStarted() {}
    override fun onPlaybackEnded() {}

    override fun onPlayerError(error: PlaybackException) {
      Firebase.crashlytics.recordException(error)

      // Codes 4001 through 4005 go to onRetryableError, and all others go to onPlaybackFailed.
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
      listener?.onVideoSizeChanged(videoSize.height, videoSize.width)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
      listener?.onPlayingChanged(isPlaying)
    }
  }

  fun setListener(listener: LiveStreamListener) {
    this.listener = listener
  }

  fun getPlayerError() = binding.eenPlayer.player?.playerError

  fun isPlaying(): Boolean {
    return binding.eenPlayer.player?.isPlaying == true
  }

  fun getVideoSize(): VideoSize? {
    return binding.eenPlayer.player?.videoSize
  }

  fun load(
    streamUrl: String,
    one: EagleEyeCameraConfig? = null
  ) {
    val player = binding.eenPlayer

    // With the same URL, the existing player is resumed and prepared without rebuilding its
    // listeners.
    if (url == streamUrl) {
      // WE HAVE THE SAME VIDEO, WE JUST NEED TO PLAY IT
      binding.eenPlayer.player?.play()
      binding.eenPlayer.prepare()
    } else {
      this.url = streamUrl
      // A default camera config is used when none is passed.
      val mediaItem = MediaItem(url = streamUrl, eagleEyeCameraConfig = one ?: EagleEyeCameraConfig())
      // Captured once per load, and reported positions are this instant plus the player's
      // millisecond position; for example, a load at 12:00:00 and a position of 5000 give
      // 12:00:05.
      val now = Clock.now()
      // Initialize player
      player.stop()
      player.setListener(object : TimerListener {
        override fun onPosition(position: Long) {
          listener?.onPositionChanged(now.plusMillis(position.toInt()))
        }
      })

      player.playerStateListener = playerStateListener

      player.init(mediaItem, RetryErrorPolicy(-1), false)
      player.player?.addListener(playerListener)

      player.showPlayStopAnimation = false
      // Clears any surface click handler on the inner player.
      player.onSurfaceClick = null

      player.prepare()
    }
  }

  fun releasePlayer() {
    // Clearing url makes the next load rebuild the player setup, even for the same stream URL.
    url = null
    binding.eenPlayer.release()
  }

  fun stop() {
    // Leaves url set, so a later load with the same URL only resumes and prepares.
    binding.eenPlayer.stop()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    releasePlayer()
  }

  fun applyViewport(viewport: DataViewport) {
    binding.eenPlayer.setViewport(viewport)
  }

  fun setVptzEnabled(enabled: Boolean) {
    binding.eenPlayer.vptzEnabled = enabled
  }

  fun isVptzEnabled(): Boolean {
    return binding.eenPlayer.vptzEnabled
  }
}
