/*
 * Adds RTSP playback to the multipart live preview, using a player borrowed from a shared
 * PlayerPool. startStream stores the feed, the pool and the callbacks, then binds the camera.
 * startStreamIfNeeded launches playback later, and only while no player is held. A device change
 * returns the held player to the pool and hides the local stream. ActionListenerAdapter passes the
 * ready event on as onCameraFeedReady, together with the feed stored at that moment.
 */
package com.lornelix.core.component.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.android.getViewScope
import com.lornelix.core.component.preview.exoplayer.PlayerPool
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Preview
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.model.feeds.Feed
import com.lornelix.player_sdk.PlayerSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EenMixPreview @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EenMultipartLivePreview(context, set, defStyleAttr) {

    interface ActionListener : EenLivePreview.OnActionListener {
        /**
         * The default no-op lets implementers override only onCameraFeedReady.
         */
        override fun onCameraReady(camera: Camera) = Unit

        fun onCameraFeedReady(camera: Camera, feed: Feed?) {}
    }

    class ActionListenerAdapter(
        private val listener: ActionListener,
        private val preview: EenMixPreview
    ) : OnActionListener {
        /**
         * preview.feed is read when the callback fires, so it is the feed from the latest
         * startStream, or null before one.
         */
        override fun onCameraReady(camera: Camera) {
            listener.onCameraFeedReady(camera, preview.feed)
        }

        override fun onCameraClick(view: View, camera: Camera) {
            listener.onCameraClick(view, camera)
        }

        override fun onCameraLongClick(view: View, camera: Camera) {
            listener.onCameraLongClick(view, camera)
        }
    }

    /**
     * Adding this per-instance id to stream keys gives two previews of the same URL separate
     * pooled players.
     */
    private val viewId2 = View.generateViewId()
    private var playerPool: PlayerPool? = null
    /**
     * Holds the pool key and the player currently borrowed. Null means nothing is held, and
     * releasePlayer depends on that key to return the player.
     */
    private var currentStream: Pair<String?, ExoPlayer>? = null

    private var feed: Feed? = null

    var onLocalRTSPLoaded: () -> Unit = {}

    override fun onDeviceChanged(deviceId: String, streamId: String?) {
        super.onDeviceChanged(deviceId, streamId)

        releasePlayer()
        setLocalStreamVisibility(false)
    }

    fun startStream(
        data: FeedCamera,
        playerPool: PlayerPool,
        timestampPattern: String,
        onUnauthorized: () -> Unit = {},
        onLocalRTSPLoaded: () -> Unit = {},
        onLocalRTSPError: () -> Unit = {},
        listener: PlayerSession? = null
    ) {
        this.feed = data.feed
        this.playerPool = playerPool
        setOnUnauthorized(onUnauthorized)
        this.onLocalRTSPLoaded = onLocalRTSPLoaded
        setOnLocalRTSPError(onLocalRTSPError)
        bindCamera(data, timestampPattern, listener)
    }

    /**
     * With deviceId "cam1" and viewId2 7, this gives "cam1_7".
     */
    private fun streamKey(deviceId: String?): String? {
        return if (deviceId != null) "${deviceId}_${viewId2}" else null
    }

    // Takes a pooled player for this view's stream and shows it on the main thread
    private fun launchStream(deviceId: String): Job =
        getViewScope().launch {
            // If there is no pool, or the pool gives no player, the launch ends without changing
            // state.
            val player = playerPool?.acquirePlayer(streamKey(deviceId)) ?: return@launch
            unbindCurrentStream()
            // The same key is stored so that releasePlayer later returns the player under the name
            // it was acquired with.
            currentStream = Pair(streamKey(deviceId), player)
            // Showing the player and firing the callback touch the view, so they are forced onto
            // the main thread whatever the scope's dispatcher is.
            withContext(Dispatchers.Main) {
                showStream(deviceId, player)
                onLocalRTSPLoaded()
            }
        }

    private fun releasePlayer() {
        // Does nothing when no player is held, so repeated device changes are harmless.
        val key = currentStream?.first ?: return
        playerPool?.releasePlayer(key)
        currentStream = null
    }

    fun startStreamIfNeeded() {
        // Prefers the RTSPS URL and falls back to the local RTSP URL. The URL also serves as the
        // id for the pool key.
        val deviceId = feed?.rtspsUrl ?: feed?.localRtspUrl
        if (currentStream == null && canShowLivePreview && deviceId != null) {
            launchStream(deviceId)
        }
    }

    override fun bindStream(deviceId: String, streamId: String?, isLocal: Boolean): Flow<Preview>? {
        // Binding a new image stream hides any local RTSP view first.
        setLocalStreamVisibility(false)
        return super.bindStream(deviceId, streamId, isLocal)
    }

    fun setActionListener(listener: ActionListener) {
        setOnActionListener(ActionListenerAdapter(listener, this))
    }
}
