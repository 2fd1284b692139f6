/*
 * Plays a camera's live view in two layers: a multipart preview that starts first, and a player
 * that takes over once it reports playing. playMultipart makes the player INVISIBLE and starts the
 * multipart stream. The first onPlayingChanged(true) while the player is not VISIBLE swaps the
 * layers and stops the multipart stream. Time and size updates reach the caller only from the
 * layer currently shown, and errors appear as snackbars. setPlayerListener must be called, or the
 * player's events never reach streamListener.
 */
package com.lornelix.core.ui.history_browser.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lornelix.core.R
import com.lornelix.core.component.player.EenLiveStream
import com.lornelix.player_sdk.model.DataViewport
import app.ui.binding.LivePreviewBinding
import org.joda.time.DateTime
import player.EagleEyeCameraConfig
import snackbar.BaseSnackbar

/**
 * A customized view responsible for playing a live stream, showing a multipart preview until the stream plays.
 * */
class EenLivePlayer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Caller's callbacks. Every call site uses ?., so nothing is sent before a listener is set.
     */
    private var listener: PlayerListener? = null

    internal val binding =
        LivePreviewBinding.inflate(LayoutInflater.from(context), this, true)

    private val streamListener = object : EenLiveStream.LiveStreamListener {
        override fun onPositionChanged(dateTime: DateTime) {
            listener?.onTimeSelected(dateTime)
        }

        override fun onPlayingChanged(isPlaying: Boolean) {
            // Runs only on the first switch to playing; once the player is VISIBLE, later play or
            // pause changes skip this block. The current size is sent before the swap because
            // onVideoSizeChanged below only forwards while the player is visible.
            if (binding.player.visibility != View.VISIBLE && isPlaying) {
                binding.player.getVideoSize()?.let {
                    listener?.onVideoSizeChanged(it.height, it.width)
                }

                binding.player.visibility = View.VISIBLE
                binding.multipartPlayer.visibility = View.GONE
                binding.multipartPlayer.stop()
            }
        }

        override fun onVideoSizeChanged(height: Int, width: Int) {
            if (binding.player.visibility == View.VISIBLE) {
                listener?.onVideoSizeChanged(height, width)
            }
        }

        // Only shows the offline notice; unlike showErrorState, it does not call onDismissed.
        override fun onRetryableError() {
            showOfflineMessage()
        }

        override fun onPlaybackFailed() {
            updateOverlay()
        }
    }

    /**
     * The default empty bodies let callers override only the callbacks they need.
     */
    internal interface PlayerListener {
        fun onTimeSelected(dateTime: DateTime) {}
        fun onVideoSizeChanged(height: Int, width: Int) {}
        fun onDismissed() {}
    }

    internal fun setViewport(selectedViewport: DataViewport) {
        binding.multipartPlayer.setViewport(selectedViewport)
        binding.player.applyViewport(selectedViewport)
    }

    internal fun setVptzEnabled(enabled: Boolean) {
        binding.player.setVptzEnabled(enabled)
        binding.multipartPlayer.setVptzEnabled(enabled)
    }

    internal fun setPlayerListener(listener: PlayerListener) {
        this.listener = listener
        binding.player.setListener(streamListener)
    }

    internal fun setListener(listener: PlayerListener) = setPlayerListener(listener)

    /** Starts the camera's live view: the multipart preview first, until the stream plays. */
    internal fun setStream(cameraId: String, multipartUrl: String?) = playMultipart(cameraId, multipartUrl)

    /**
     * With an enabled config the player is set to GONE, which still counts as not VISIBLE, so the
     * first onPlayingChanged(true) reveals it. Otherwise the player keeps its current visibility.
     */
    internal fun playUrl(url: String, config: EagleEyeCameraConfig?) {
        if (config?.enabled == true) {
            binding.player.visibility = View.GONE
        }
        binding.player.load(url, config)
    }

    internal fun playMultipart(cameraId: String, multipartUrl: String?) {
        binding.player.visibility = View.INVISIBLE
        // Multipart timestamps are dropped once the player is playing, so times come from one
        // source at a time. A multipart error shows the error state only when the player also
        // reports an error.
        binding.multipartPlayer.startStream(cameraId, multipartUrl, onNewTimestamp = {
            if (binding.player.isPlaying())
                return@startStream
            listener?.onTimeSelected(it)
        }, onNewVideoSize = {
            if (binding.multipartPlayer.visibility == View.VISIBLE)
                listener?.onVideoSizeChanged(it.height, it.width)
        }, onMultipartStreamError = {
            if (binding.player.getPlayerError() == null)
                return@startStream
            showErrorState()
        })

    }

    /**
     * Ends both layers, whereas pausePlayback only stops the player and leaves the multipart
     * stream running.
     */
    internal fun stopAll() {
        binding.player.releasePlayer()
        binding.multipartPlayer.stop()
    }

    internal fun pausePlayback() {
        binding.player.stop()
    }

    /**
     * Besides the snackbar, tells the caller through onDismissed. It is reached from multipart
     * errors and from updateOverlay when the multipart stream has stopped.
     */
    private fun showErrorState() {
        val snackbar = BaseSnackbar(binding.root, config = BaseSnackbar.Config(message = { it.getString(R.string.global_live) }))
        snackbar.show()
        listener?.onDismissed()
    }

    private fun showOfflineMessage() {
        val snackbar = BaseSnackbar(binding.root, config = BaseSnackbar.Config(message = { it.getString(R.string.global_offline) }))
        snackbar.show()
    }

    internal fun updateOverlay() {
        // Does nothing while the view is detached, for example when a playback failure arrives
        // after the view was removed.
        if (!isAttachedToWindow) return

        // while the multipart preview still streams, only a hint is shown
        if (binding.multipartPlayer.isStreaming()) {
            val snackbar = BaseSnackbar(binding.root, config = BaseSnackbar.Config(message = { it.getString(R.string.global_loading) }))
            snackbar.show()
        } else {
            showErrorState()
        }
    }
}
