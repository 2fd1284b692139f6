package com.lornelix.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.lornelix.core.network.HttpClients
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
    fun loadBitmap(context: Context, url: String): Bitmap {
        HttpClients.clientBuilder.build().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            return BitmapFactory.decodeStream(response.body!!.byteStream())
                ?: throw IOException("Not an image: $url")
        }
    }

    /** Loads [url] into [view] in the background; then [onSuccess] or [onError] on the main thread. */
    fun loadUrl(url: String, view: ImageView, onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        executor.execute {
            val bitmap = runCatching { loadBitmap(view.context, url) }.getOrNull()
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

    /** A device's current preview image: the service's live image of it. */
    fun loadPreview(context: Context, deviceId: String, target: ImageView) =
        loadStaticPreview(context, deviceId, 0, target, null)

    /**
     * Shows [previewUrl] in [target], or the live preview image of [streamId] when no URL is given;
     * nothing happens before sign-in (no API host yet).
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadStaticPreview(context: Context, streamId: String, deviceId: Int, target: ImageView, previewUrl: String?) {
        val url = previewUrl ?: com.lornelix.core.data_manager.SessionManager.host
            ?.let { "https://$it/api/v3.0/media/liveImage.jpeg?deviceId=$streamId&type=preview" } ?: return
        loadUrl(url, target)
    }
}
