package com.lornelix.core.component.preview

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Preview
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.player_sdk.PlayerSession
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A camera tile fed by the camera's preview feed: the frames of its multipart stream, and on request
 * a local or remote RTSP stream played by a pooled ExoPlayer over the image.
 */
open class EenMultipartLivePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EenLivePreview(context, attrs, defStyleAttr) {

    private var multipartUrl: String? = null
    private var playerView: PlayerView? = null
    private var onUnauthorized: () -> Unit = {}
    private var onLocalRTSPError: () -> Unit = {}

    fun setOnUnauthorized(callback: () -> Unit) {
        onUnauthorized = callback
    }

    fun setOnLocalRTSPError(callback: () -> Unit) {
        onLocalRTSPError = callback
    }

    /** Shows the feed camera's preview stream (none when its feed has no multipart URL). */
    fun bindCamera(data: FeedCamera, timestampPattern: String, listener: PlayerSession? = null) {
        multipartUrl = data.feed?.multipartUrl
        bindForCamera(data.camera, timestampPattern, listener)
    }

    override fun bindStream(deviceId: String, streamId: String?, isLocal: Boolean): Flow<Preview>? {
        val url = multipartUrl ?: return null
        return callbackFlow {
            val stream = MultipartStream(url, deviceId, SessionManager)
            stream.start(this, onNewPreview = { send(it) }, onError = { onUnauthorized() })
            awaitClose { stream.stop() }
        }
    }

    /** Makes the player view (hidden until a stream shows). */
    fun ensureExoPlayerView(): PlayerView = playerView ?: PlayerView(context).also {
        it.useController = false
        it.isVisible = false
        addView(it, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        playerView = it
    }

    fun setLocalStreamVisibility(visible: Boolean) {
        playerView?.isVisible = visible
    }

    /** Plays [url] (an RTSP address) with [player] over the image. */
    fun showStream(url: String, player: ExoPlayer) {
        val view = ensureExoPlayerView()
        view.player = player
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
        setLocalStreamVisibility(true)
    }

    fun unbindCurrentStream() {
        playerView?.player = null
        setLocalStreamVisibility(false)
    }
}
