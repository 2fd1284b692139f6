package com.lornelix.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.widget.ImageView
import images.SnapshotUrl
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.player_sdk.PlayerSession
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.core.network.HttpClients
import java.net.URLEncoder
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.Request

/**
 * Image loading over the app's HTTP client (its cookies and API host): images of the service's
 * asset endpoints, decoded into bitmaps.
 */
object GlideTool {
    private val executor = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    /** Downloads and decodes [url] on the calling thread; throws when it cannot. */
    @Suppress("UNUSED_PARAMETER")
    fun loadBitmap(context: Context, url: String, authorized: Boolean = false): Bitmap {
        val request = Request.Builder().url(url).apply {
            if (authorized) SessionManager.accessToken?.let { header("Authorization", "Bearer $it") }
        }.build()
        HttpClients.clientBuilder.build().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            return BitmapFactory.decodeStream(response.body!!.byteStream())
                ?: throw IOException("Not an image: $url")
        }
    }

    /** The service's current image of a device (the API host's live image). */
    fun previewUrl(deviceId: String): String =
        "https://${SessionManager.host}/api/v3.0/media/liveImage.jpeg?deviceId=$deviceId"

    /** Loads a device's current image into [target], with the session's token. */
    fun loadPreview(context: Context, deviceId: String, target: ImageView) =
        loadUrl(previewUrl(deviceId), target, authorized = true)

    /** Loads [previewUrl] (or the device's current image) into [target]. */
    @Suppress("UNUSED_PARAMETER")
    fun loadStaticPreview(context: Context, streamId: String, deviceId: Int, target: ImageView, previewUrl: String?) =
        loadUrl(previewUrl ?: previewUrl(streamId), target, authorized = true)

    /** Draws a device's current image through the dewarping session, cut to [dataViewport]. */
    fun showPlayerPreview(
        context: Context, streamId: String, playerSession: PlayerSession, dataViewport: DataViewport,
        target: TextureView, previewUrl: String?,
    ) = executor.execute {
        runCatching { loadBitmap(context, previewUrl ?: previewUrl(streamId), authorized = true) }.getOrNull()
            ?.let { bitmap -> main.post { playerSession.draw(target, bitmap, dataViewport, streamId) } }
    }

    /**
     * Loads the recorded preview image of [deviceId] at or after [timestamp] (the service's time
     * format) into [view]; [onResourceReady] gets the bitmap. A later load into the same view wins;
     * [key] (the view's id) is kept for the callers' signature.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadSnapshot(context: Context, deviceId: String, key: Int, view: ImageView, timestamp: String, onResourceReady: (Bitmap) -> Unit = {}) {
        val url = "https://${SessionManager.host}/api/v3.0/media/recordedImage.jpeg?deviceId=${URLEncoder.encode(deviceId, "utf-8")}" +
            "&timestamp__gte=${URLEncoder.encode(timestamp, "utf-8")}&type=preview"
        view.tag = url
        executor.execute {
            val bitmap = runCatching { loadBitmap(context, url, authorized = true) }.getOrNull() ?: return@execute
            main.post {
                if (view.tag == url) {
                    view.setImageBitmap(bitmap)
                    onResourceReady(bitmap)
                }
            }
        }
    }

    /** Loads [url] into [view] in the background; then [onSuccess] or [onError] on the main thread. */
    fun loadUrl(url: String, view: ImageView, onSuccess: () -> Unit = {}, onError: () -> Unit = {}, authorized: Boolean = false) {
        executor.execute {
            val bitmap = runCatching { loadBitmap(view.context, url, authorized) }.getOrNull()
            main.post {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap)
                    onSuccess()
                } else {
                    onError()
                }
            }
        }
    }

    /** Loads a recorded image with the session's token; [onResult] tells whether it loaded. */
    fun load(view: ImageView, url: SnapshotUrl, onResult: (Boolean) -> Unit) =
        loadUrl(url.url, view, { onResult(true) }, { onResult(false) }, authorized = true)
}
