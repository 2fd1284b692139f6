package com.lornelix.core.component.preview.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.PlaybackException
import androidx.media3.common.g_2
import androidx.media3.common.i_2
import androidx.media3.exoplayer.ExoPlayer
import b.a_2
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.player_sdk.functional.Timer
import app.ui.binding.PlayerDebugBinding
import extensions.getViewScope
import j.S_2
import time.Clock
import L2.w1_2
import O2.X_2
import V2.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * A customizable `FrameLayout` that incorporates a media player using ExoPlayer.
 * Provides custom functionality for error handling, loading indicators, and player lifecycle management.
 *
 * ### Key Features:
 * - Attach and manage an ExoPlayer instance.
 * - Handle playback errors and loading states with internal views.
 * - Support playback speed adjustment and lifecycle management.
 *
 * @param context The context in which the layout is running.
 * @param attrs Optional AttributeSet for custom XML attributes.
 * @param defStyleAttr Default style attribute resource.
 */
class EenExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the debug layout as this view's only child, so binding
     * views are live as soon as construction ends.
     */
    private val binding = PlayerDebugBinding.inflate(LayoutInflater.from(context), this, true)

    private var onError: (PlaybackException) -> Unit = ::ignoreError
    private  var url: String? = null
    var player: ExoPlayer? = null
        private set
    private var timer: Timer? = null
    /**
     * Base instant for position ticks; a tick reports startTime plus the player position, so it is
     * reset whenever playback is prepared again.
     */
    private var startTime: DateTime = Clock.now()

    // Listener for player-level events (state changes, playback status)
    private val playerListener = object : i_2.g_2 {
        override fun M(error: PlaybackException) {
            error.printStackTrace()
            setLoadingVisible(false)
            onError(error)
        }

        // On the ended state the same url is prepared again, so a finished stream restarts instead
        // of stopping.
        override fun a0(state: Int) {
            // 4: playback ended
            if (state == 4) preparePlayback()
            // The loader is hidden while idle (1), ready (3) or ended (4)
            val loading = state != 3 && state != 4 && state != 1
            setLoadingVisible(loading)
        }

        override fun b(isPlaying: Boolean) {
            if (!isPlaying) {
                timer?.pause()
            } else {
                // The timer samples currentPosition while playing; a null player makes the sample
                // null after release.
                timer?.start(getViewScope()) { player?.currentPosition }
            }
        }
    }

    // Listener for analytics events (dropped frames, video size, etc.)
    @S_2(markerClass = [X_2::class])
    @a_2("SetTextI18n")
    private val analyticsListener = object : b_2 {
        override fun T(eventTime: b_2.b_3, droppedFrames: Int, elapsedMs: Long) {
            binding.framesDrops.text = "Dropped video frames: $droppedFrames"
            binding.framesDrops.visibility = VISIBLE
        }

        override fun o0(eventTime: b_2.b_3, videoSize: w1_2) {
            // Width over height to two places, e.g. 1920 by 1080 gives "1.78". A zero height gives
            // an infinite or NaN ratio rather than an exception, since the division is on floats.
            val ratio = String.format("%.2f", videoSize.a.toFloat() / videoSize.b)
            binding.resolution.text = "${videoSize.a}/${videoSize.b} (${ratio}:1)"
        }

        override fun p(eventTime: b_2.b_3, error: PlaybackException) {
            binding.error.text = "Error code: ${error.a}"
            binding.error.visibility = VISIBLE
        }
    }

    /**
     * Loads and prepares a media source for playback within the ExoPlayer instance.
     *
     * @param player The `ExoPlayer` instance to be used for playback.
     * @param url The URL of the media source to be loaded.
     * @param onError Optional callback invoked when an error occurs during playback.
     * @param customConfig Optional lambda to apply custom configuration to the ExoPlayer instance.
     * @param timerTick Optional callback invoked on each timer tick during playback.
     */
    fun load(
        player: ExoPlayer,
        url: String,
        onError: (PlaybackException) -> Unit = ::ignoreError,
        customConfig: (ExoPlayer) -> Unit = ::ignorePlayerConfig,
        timerTick: (DateTime) -> Unit = ::ignoreTimerTick
    ) {
        // Cleanup old resources
        timer?.stop()
        // The old timer is stopped before it is replaced, so only one timer drives ticks at a
        // time.
        timer = Timer { emitPositionTick(this, timerTick, it) }

        this.url = url
        this.player = player
        this.onError = onError

        // Attach player to the media view
        binding.mediaPlayer.player = player
        // The media view already holds this player here, so attachPlayer's guard reads the new
        // player's own state.
        attachPlayer(customConfig)
    }

    private fun setLoadingVisible(visible: Boolean) =
        binding.progressBar.apply {
            this.visibility = if (visible) VISIBLE else GONE
            if (visible) startAnimation() else stopAnimation()
        }

    /**
     * Initializes the debug mode for the player by checking the session-level setting asynchronously.
     */
    private fun initDebugMode() = getViewScope().launch(Dispatchers.IO) {
        // The session setting is read on IO and applied on Main, because views may only be touched
        // on the main thread.
        val isEnabled = SessionManager.isQLStreamStatusEnabled()
        withContext(Dispatchers.Main) {
            binding.debugModeInfoBox.visibility = if (isEnabled) VISIBLE else GONE
            // The analytics listener is added only when debug mode is on, so the debug labels stay
            // unchanged otherwise.
            if (isEnabled) player?.u1(analyticsListener)
        }
    }

    /**
     * Sets up the player after it is attached and ready for playback.
     */
    private fun attachPlayer(customConfig: (ExoPlayer) -> Unit) = player?.run {
        // Setup is skipped when the attached player already reports either of these states, so
        // listeners are not added twice and running playback is not restarted.
        if (binding.mediaPlayer.player?.b() != true && binding.mediaPlayer.player?.A() != true) {
            binding.mediaPlayer.player = this
            // Passing true here starts playback as soon as prepare completes.
            G0(true)
            O0(playerListener) // Add playback listener
            customConfig(this) // Apply custom configuration
            initDebugMode()
            preparePlayback()
        }
    }

    /**
     * Prepares the media for playback using custom speed.
     *
     * This method:
     * - Constructs a MediaItem with a live configuration.
     * - Sets it on the attached player and prepares it.
     */
    private fun preparePlayback() {
        // Resetting the base time keeps tick timestamps aligned with the position of the newly
        // prepared item.
        startTime = Clock.now()

        val mediaItem = g_2.c_2().run {
            N(url)
            val liveConfiguration = g_2.g_3.a_2().run {
                // The live configuration targets a speed slightly above normal, 1.02, so playback
                // can slowly catch up to the live edge.
                e = PLAYBACK_SPEED // Apply custom playback speed
                g_2.g_3(this)
            }
            y(liveConfiguration)
            a()
        }
        binding.mediaPlayer.player?.run {
            W(mediaItem)
            n()
        }
    }

    /**
     * Releases player resources and clears all references.
     */
    fun release() {
        timer?.stop()
        // Only the listeners are removed; the player itself is not released here, so its owner, such
        // as the pool, can reuse it.
        player?.M0(playerListener)
        player?.removeAnalyticsListener(analyticsListener)
        player = null
        onError = ::ignoreError
        url = null
        binding.mediaPlayer.player = null
    }

    companion object {
        private fun ignoreError(error: PlaybackException) = Unit
        private fun ignorePlayerConfig(player: ExoPlayer) = Unit
        private fun ignoreTimerTick(time: DateTime) = Unit

        private fun emitPositionTick(
            view: EenExoPlayerView,
            function: (DateTime) -> Unit,
            l: Long
        ) = function(view.startTime.plusMillis(l.toInt()))

        /**
         * A 2% increase: 60 seconds of content plays in about 58.8 seconds.
         */
        const val PLAYBACK_SPEED = 1.02f
    }
}
