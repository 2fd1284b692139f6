package com.lornelix.player_sdk

import androidx.media3.exoplayer.util.EventLogger
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.annotation.OptIn
import com.lornelix.player_sdk.functional.BitmapCaptureListener
import com.lornelix.player_sdk.functional.dispatchPlaybackState
import com.lornelix.player_sdk.functional.PlayerStateListener
import com.lornelix.player_sdk.functional.RetryErrorPolicy
import com.lornelix.player_sdk.functional.Timer
import com.lornelix.player_sdk.functional.TimerListener
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.Vector3
import com.lornelix.player_sdk.util.SeekingNotSupportedException
import androidx.core.content.ContextCompat
import databinding.EenMediaPlayerBinding
import app.android.getViewScope
import gesture.GlTouchGestureHandler
import androidx.media3.common.util.UnstableApi
import player.AudioControls
import player.ListenerHost
import player.MediaItem
import player.PlayerController
import player.PtzControls
import player.Seekable
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import video.VideoProcessingGLSurfaceView
import video.processor.VideoProcessor

/**
 * A media player view.
 *
 * On top of the audio / video and PTZ controls (see [AudioControls], [PtzControls]) it also allows the user to
 * get a bitmap from the video surface.
 */
@OptIn(UnstableApi::class)
class EENMediaPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerController, AudioControls, Seekable, PtzControls,
    ListenerHost {

    private val binding = EenMediaPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Toggles between playing and pausing when the video surface is clicked.
     */
    private val defaultClickListener = View.OnClickListener {
        // Clicking while the player reports playing pauses; any other state, including no player,
        // goes through prepare(), which itself ignores ended or missing items.
        if (player?.isPlaying == true) pause() else prepare()
    }

    /** Listener for player state changes. */
    override var playerStateListener: PlayerStateListener? = null

    private var timer: Timer? = null

    /**
     * Source of the active media stream.
     */
    var item: MediaItem? = null
        private set

    /**
     * Background color of the player.
     *
     * This color is visible when the player is not playing, has an error, or buffering frames.
     */
    var playerBackgroundColor: Int = 0
        set(value) {
            field = value
            // The shutter is set to the same color as the view so the area looks the same before
            // the first frame.
            binding.playerView.setBackgroundColor(value)
            binding.playerView.setShutterBackgroundColor(value)
        }

    /**
     * If true, logging will be enabled for the player.
     */
    var logging = false

    /**
     * If true, a play/stop animation will be shown when the player starts playing or is paused.
     */
    var showPlayStopAnimation = true

    /**
     * If true, a progress bar is shown over the player when loading.
     */
    var showBuffering: Boolean = true
        set(value) {
            field = value
            if (!value) {
                // Turning buffering off hides a loader that is already showing; turning it on
                // waits for the next state change.
                binding.loader.visibility = View.GONE
            }
        }

    /**
     * Enables the touch gestures that control the vptz view.
     */
    override var vptzEnabled = false
        set(value) {
            field = value
            applyVptzMode(value)
        }

    /**
     * Handles the vptz viewport of the stream.
     */
    private var viewportHandler: VideoProcessor? = null

    /**
     * View that allows us to process and see the vptz stream of a camera.
     */
    private var glSurfaceView: VideoProcessingGLSurfaceView? = null

    /**
     * Internally used reference to a bitmap used to take snapshots from the player.
     *
     * It's cached so we don't have to recreate a huge block of memory every time.
     */
    private var cachedBitmap: Bitmap? = null

    /**
     * This can be used to override the default error policy, and can be provided through [init].
     */
    private var errorPolicy: androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy = RetryErrorPolicy(-1)

    private val touchListener = GlTouchGestureHandler(
        context,
        object : GlTouchGestureHandler.GlTouchListener {
            override fun onTap() {
                // Passes a null view, so click listeners set through onSurfaceClick must accept
                // null.
                onSurfaceClick?.onClick(null)
            }

            override fun onMove(regionId: Int, distance: Pair<Float, Float>) {
                if (logging) Log.i(TAG, "move $distance for region $regionId")
                // A move does nothing unless both a viewport handler and a mount on the current
                // item exist.
                viewportHandler?.let { handler ->
                    item?.eagleEyeCameraConfig?.mount?.let { mount ->
                        handler.moveWithMount(regionId, distance, mount)
                    }
                }
            }

            override fun onZoom(regionId: Int, fov: Float) {
                if (logging) Log.i(TAG, "new fov $fov for region $regionId")
                viewportHandler?.zoom(regionId, fov)
            }
        })

    // region PlayerController implementations

    override val player: Player?
        get() = binding.playerView.player

    override var audioMuted: Boolean?
        get() = player?.isDeviceMuted
        set(value) {
            value?.let { player?.setDeviceMuted(it, 0) }
        }

    override var audioVolume: Float?
        get() = player?.volume
        set(value) {
            // A null value leaves the volume unchanged.
            value?.let { player?.volume = value }
        }

    override val currentPosition: Long?
        get() = player?.getCurrentPosition()

    override var glSurfaceVisible: Boolean?
        get() = glSurfaceView?.let { it.visibility == View.VISIBLE }
        set(value) {
            // A null value counts as visible; only false hides the surface.
            glSurfaceView?.visibility = if (value != false) View.VISIBLE else View.GONE
        }

    override var onSurfaceClick: View.OnClickListener? = null
        set(value) {
            // The listener is applied to the video surface, if one exists, before the field is
            // stored.
            binding.playerView.videoSurfaceView?.setOnClickListener(value)
            field = value
        }

    // endregion

    init {
        val t = context.obtainStyledAttributes(
            attrs,
            R.styleable.EENMediaPlayer,
            defStyleAttr,
            0
        )
        showBuffering = t.getBoolean(R.styleable.EENMediaPlayer_showBuffering, true)
        showPlayStopAnimation = t.getBoolean(R.styleable.EENMediaPlayer_showPlayStopAnimation, true)
        playerBackgroundColor = t.getColor(
            R.styleable.EENMediaPlayer_playerBackgroundColor,
            ContextCompat.getColor(context, R.color.player_background)
        )
        val bufferColor = t.getColor(R.styleable.EENMediaPlayer_bufferingColor, Color.WHITE)
        val indicatorDrawable = t.getDrawable(R.styleable.EENMediaPlayer_bufferingDrawable) ?: ResourcesCompat.getDrawable(
            resources,
            R.drawable.buffering_indicator,
            null
        )
        binding.loader.indeterminateTintList = ColorStateList.valueOf(bufferColor)
        binding.loader.indeterminateDrawable = indicatorDrawable
        // Assigning through the setter installs the click listener on the video surface, which
        // exists once the binding is inflated.
        onSurfaceClick = defaultClickListener
        // The player view's own buffering indicator is turned off because the loader view above is
        // shown instead, driven by the state listener.
        binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        t.recycle()
    }

    private val playerListener = object : Player.Listener {

        /**
         * Observe the playing state to start or stop the timer.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Without a timer set through setListener, playing state changes are ignored.
            timer ?: return
            if (!isPlaying) {
                timer!!.stop()
            } else {
                timer!!.start(
                    scope = getViewScope(),
                    playerPosition = {
                        currentPosition
                    }
                )
            }
        }

        /**
         * Handles different playing states.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Toggle the progress bar over the player as needed.
            if (showBuffering) {
                // The loader only shows in the states not listed here, so buffering is the case
                // that turns it on.
                binding.loader.isVisible = when (playbackState) {
                    Player.STATE_READY, Player.STATE_ENDED -> false
                    Player.STATE_IDLE -> false
                    else -> true
                }
            }

            // Dispatch the change to listeners.
            playerStateListener?.let { listener ->
                listener.dispatchPlaybackState(playbackState)
            }
        }

        /**
         * Let the player listeners know that the player has an error.
         */
        override fun onPlayerError(error: PlaybackException) {
            error.printStackTrace()
            playerStateListener?.onPlayerError(error)
            // The loader is hidden on error so it doesn't spin over a failed stream.
            binding.loader.visibility = View.GONE
        }
    }

    /**
     * Enables or disables the vptz touch gestures on the player view.
     */
    fun applyVptzMode(vptzEnabled: Boolean) {
        binding.playerView.run {
            // With vptz on, touches go to the gesture handler and the surface stops taking clicks,
            // so taps reach onSurfaceClick through onTap instead.
            setOnTouchListener(if (vptzEnabled) touchListener else null)
            videoSurfaceView?.isClickable = !vptzEnabled
            videoSurfaceView?.isFocusable = !vptzEnabled
        }
    }

    /**
     * Initialize the player.
     *
     * @param item The item to play.
     * @param errorPolicy The error policy to use for the player.
     * @param showStreamReset If true, track type 1 is disabled on the track selector.
     */
    override fun init(
        item: MediaItem,
        errorPolicy: androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy,
        showStreamReset: Boolean,
    ) {
        // A player, viewport handler and GL surface left from an earlier init are torn down first.
        release()
        viewportHandler = null
        glSurfaceView?.let {
            findViewById<FrameLayout>(androidx.media3.ui.R.id.exo_content_frame).removeView(it)
        }
        glSurfaceView = null
        this.item = item
        this.errorPolicy = errorPolicy
        // The media source is built with the given error policy; the same policy is kept so
        // setSource can rebuild sources with it later.
        val (factory, source) = item.createMediaSource(errorPolicy)
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(factory)
            .setTrackSelector(
                DefaultTrackSelector(context)
                    .also {
                        if (showStreamReset) {
                            val parameters = it.buildUponParameters()
                            // With showStreamReset, track type 1 is disabled before the selector
                            // is handed to the builder, so the player starts with that type
                            // already off.
                            parameters.setTrackTypeDisabled(1, true)
                            it.setParameters(parameters.build())
                        }
                    }
            )
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .build()
            .apply {
                if (logging) {
                    addAnalyticsListener(EventLogger())
                }
                // The source is set and the listener added before the player is attached to the
                // view, so the first state changes already reach playerListener.
                setMediaItem(source)
                addListener(playerListener)
            }
        if (item.eagleEyeCameraConfig.enabled) {
            viewportHandler = VideoProcessor(
                item.eagleEyeCameraConfig.startViewport,
                context
            )

            // The GL surface is added inside the player view's frame layout and drawn with the
            // current background color, so that color should be set before init.
            glSurfaceView = context.let { context ->
                VideoProcessingGLSurfaceView(
                    context,
                    playerBackgroundColor,
                    false,
                    viewportHandler
                ).also { surfaceView ->
                    findViewById<FrameLayout>(androidx.media3.ui.R.id.exo_content_frame)
                        .addView(surfaceView)
                }
            }
            glSurfaceView!!.setPlayer(player)
            // Gestures are only attached here if vptzEnabled was set before init; setting it
            // afterwards goes through the property setter instead.
            if (vptzEnabled) {
                applyVptzMode(true)
            }
        }
        binding.playerView.player = player
        binding.playerView.player?.prepare()
    }

    override fun setPlayerCallback(listener: BitmapCaptureListener) {
        // Every failure here, a missing player, missing surface or a non-SurfaceView video
        // surface, is reported through listener.onError instead of being thrown to the caller.
        try {
            (
                    binding.playerView.player?.videoSize
                        ?: throw IllegalStateException("Player is null")
                    ).let { dimensions ->
                    // Vptz streams are captured from the GL surface.
                    if (item != null && item?.eagleEyeCameraConfig?.enabled == true) {
                        (
                                glSurfaceView
                                    ?: throw IllegalStateException("VideoProcessingFLSurfaceView is null")
                                ).takeScreenshot(listener)
                    } else {
                        // The bitmap is created once from the first capture's video size and
                        // reused afterwards, so a later change in video dimensions keeps the old
                        // bitmap size.
                        if (cachedBitmap == null) {
                            cachedBitmap =
                                Bitmap.createBitmap(
                                    dimensions.width,
                                    dimensions.height,
                                    Bitmap.Config.ARGB_8888
                                )
                        }
                        cachedBitmap?.let { bitmap ->
                            val surfaceView = binding.playerView.videoSurfaceView as? SurfaceView
                                ?: throw IllegalStateException("Video surface view is null")
                            // PixelCopy fills the bitmap asynchronously; the listener runs on the
                            // main looper once the copy finishes, and the same bitmap instance is
                            // handed out on every capture.
                            PixelCopy.request(
                                surfaceView,
                                bitmap,
                                {
                                    listener.onCaptured(
                                        image = bitmap,
                                        pts = player?.getCurrentPosition()
                                    )
                                },
                                Handler(Looper.getMainLooper())
                            )
                        }
                    }
                }
        } catch (e: Exception) {
            listener.onError(e)
        }
    }

    override fun setListener(listener: TimerListener) {
        timer?.cancel()
        timer = Timer(listener)
    }

    override fun setSource(url: String) {
        // The URL is only changed on an existing item; before init item is null and this call does
        // nothing.
        item = item?.copy(url = url)
        item?.let {
            val (_, source) = it.createMediaSource(errorPolicy)

            // Cancel the running timer.
            timer?.cancel()

            player?.setMediaItem(source)
            player?.prepare()
            // Gestures are re-applied for vptz items so the touch setup follows the current
            // vptzEnabled value after the source change.
            if (it.eagleEyeCameraConfig.enabled) {
                applyVptzMode(vptzEnabled)
            }
        }
    }

    /**
     * Seeks to the given position. Only MP4 streams support seeking.
     */
    override fun seekTo(positionMs: Long) {
        // A null item also fails this check, so seeking before init throws as well.
        if (item?.protocol != StreamProtocol.MP4) {
            throw SeekingNotSupportedException()
        }
        player?.seekTo(positionMs)
    }

    /**
     * Plays the current source if it's paused.
     */
    override fun prepare() {
        binding.run {
            if (item != null) {
                // An ended or already playing stream is left alone; an idle one is prepared first.
                if (player?.playbackState == Player.STATE_ENDED) return
                if (player?.isPlaying == true) return
                if (player?.playbackState == Player.STATE_IDLE) player?.prepare()
                player?.playWhenReady = true
                playerView.player?.play()
                // The play animation is skipped while buffering, when the loader is showing
                // instead.
                if (showPlayStopAnimation && player?.playbackState != Player.STATE_BUFFERING) playStopAnimation.showPlayIcon()
            }
        }
    }

    /** Pauses the current source. */
    override fun pause() {
        binding.run {
            loader.visibility = View.GONE
            playerView.player?.pause()
            if (showPlayStopAnimation) playStopAnimation.showPauseIcon()
        }
    }

    override fun moveLookAt(regionId: Int, lookAt: Vector3) {
        viewportHandler?.moveLookAt(regionId, lookAt)
    }

    override fun setViewport(viewport: DataViewport) {
        viewportHandler?.applyDataViewport(viewport)
    }

    override fun setMount(mount: Mount) {
        // Only the stored item changes; gestures read the mount from the item, while moveToPanTilt
        // takes its own mount.
        item = item?.let {
            it.copy(
                eagleEyeCameraConfig = it.eagleEyeCameraConfig.copy(
                    mount = mount
                )
            )
        }
    }

    override fun zoom(regionId: Int, fov: Float) {
        viewportHandler?.zoom(regionId, fov)
    }

    override fun moveToPanTilt(regionId: Int, distance: Pair<Float, Float>, mount: Mount) {
        viewportHandler?.moveWithMount(regionId, distance, mount)
    }

    override fun release() {
        // The listener is removed before release so no callbacks arrive from a player being torn
        // down.
        player?.removeListener(playerListener)
        player?.release()
        viewportHandler?.release()
        timer?.cancel()
        // Detaching the player afterwards makes player read as null, so later calls here become
        // no-ops.
        binding.playerView.player = null
    }

    /**
     * Rewind the player from the current play position.
     */
    fun seekBack(offsetMs: Long) = binding.playerView.player?.run {
        // The result can go below zero when offsetMs is larger than the current position, for
        // example 3000 - 5000 = -2000.
        seekTo(getCurrentPosition().minus(offsetMs))
    }

    /**
     * Stop playing the current source.
     */
    override fun stop() {
        binding.run {
            loader.visibility = View.GONE
            playerView.player?.stop()
            if (showPlayStopAnimation) playStopAnimation.showPauseIcon()
        }
    }

    /**
     * Forward the player from the current play position.
     */
    fun seekForward(offsetMs: Long) {
        player?.run {
            val currentPosition = getCurrentPosition()
            // The target can exceed the stream duration; the player handles positions past the
            // end.
            seekTo(currentPosition.plus(offsetMs))
        }
    }

    // region The legacy SDK's names (live_video/HistoricalVideoActivity)
    val simpleExoPlayer: ExoPlayer?
        get() = player as? ExoPlayer

    fun startWithMediaItem(item: MediaItem) = init(item, errorPolicy, false)

    fun play() = prepare()

    fun hideControlBar() {
        binding.playerView.useController = false
    }

    fun destroy() = release()
    // endregion

    companion object {
        const val TAG = "EENMediaPlayer"
    }
}
