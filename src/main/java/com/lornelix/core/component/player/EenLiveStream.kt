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
import media.VideoSize
import org.joda.time.DateTime
import player.EagleEyeCameraConfig
import player.MediaItem
import time.Clock

class EenLiveStream @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding = PlayerBinding.inflateWithParent(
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
    override fun onPlayingChanged(isPlaying: Boolean) {}
    override fun onBuffering() {}
    override fun onReady() {}
    override fun onEnded() {}

    override fun onError(error: PlaybackException) {
      Firebase.crashlytics.recordException(error)

      // The error routing matches EenHistoricalVideo: 4001 to 4005 are retryable and every other
      // code is a final failure.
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

    override fun onIdle() {}
  }

  private val playerListener = object : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
      // Unlike the historical view, zero sizes are passed through unfiltered.
      listener?.onVideoSizeChanged(videoSize.b, videoSize.a)
    }

    override fun b(isPlaying: Boolean) {
      listener?.onPlayingChanged(isPlaying)
    }
  }

  fun setListener(listener: LiveStreamListener) {
    this.listener = listener
  }

  fun getPlayerError() = binding.eenPlayer.player?.playerError

  fun isPlaying(): Boolean {
    return binding.eenPlayer.player?.A() == true
  }

  fun getVideoSize(): VideoSize? {
    return binding.eenPlayer.player?.videoSize
  }

  fun load(
    streamUrl: String,
    one: EagleEyeCameraConfig? = null
  ) {
    val player = binding.eenPlayer

    // Reusing the same URL keeps the existing player and its position clock, and playback is
    // simply restarted.
    if (url == streamUrl) {
      // WE HAVE THE SAME VIDEO, WE JUST NEED TO PLAY IT
      binding.eenPlayer.player?.n()
      binding.eenPlayer.prepare()
    } else {
      this.url = streamUrl
      val mediaItem = MediaItem(url = streamUrl, eagleEyeCameraConfig = one ?: EagleEyeCameraConfig())
      // For a live stream the wall-clock time of this load is the base for positions, so a
      // reported time is the load time plus the elapsed playback milliseconds.
      val now = Clock.now()
      // Initialize player
      player.stop()
      player.setListener { positionMillis ->
        listener?.onPositionChanged(now.plusMillis(positionMillis.toInt()))
      }

      player.setPlayerStateListener(playerStateListener)

      player.init(mediaItem)
      // The player only exists after init, so the listener has to be attached at this point.
      player.player?.O0(playerListener)

      player.setShowPlayStopAnimation(false)
      // Clicks on the surface are cleared on every fresh load.
      player.setOnSurfaceClick(null)

      player.prepare()
    }
  }

  fun releasePlayer() {
    // Clearing url forces the next load to rebuild the player even when the URL is the same.
    url = null
    binding.eenPlayer.release()
  }

  /**
   * The url is kept here, so loading the same URL afterwards takes the reuse path instead of
   * rebuilding.
   */
  fun stop() {
    binding.eenPlayer.stop()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    releasePlayer()
  }

  fun applyViewport(viewport: DataViewport) {
    binding.eenPlayer.setDataViewport(viewport)
  }

  fun setVptzEnabled(enabled: Boolean) {
    binding.eenPlayer.vptzEnabled = enabled
  }

  fun isVptzEnabled(): Boolean {
    return binding.eenPlayer.vptzEnabled
  }
}
