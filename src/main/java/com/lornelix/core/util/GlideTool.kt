package com.lornelix.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.network.HttpClients
import java.io.IOException
import java.net.URLEncoder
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
    fun loadBitmap(context: Context, url: String): Bitmap = loadBitmap(Request.Builder().url(url).build())

    private fun loadBitmap(request: Request): Bitmap {
        val url = request.url
        HttpClients.clientBuilder.build().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            return BitmapFactory.decodeStream(response.body!!.byteStream())
                ?: throw IOException("Not an image: $url")
        }
    }

    /** Loads [url] into [view] in the background; then [onSuccess] or [onError] on the main thread. */
    fun loadUrl(url: String, view: ImageView, onSuccess: () -> Unit = {}, onError: () -> Unit = {}) =
        load(Request.Builder().url(url).build(), view, { onSuccess() }, onError)

    /**
     * Loads the recorded preview image of [deviceId] at or after [timestamp] (the API's
     * media/recordedImage.jpeg, with the session's token) into [view]; [key] names the asking view.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadSnapshot(
        context: Context,
        deviceId: String,
        key: Int,
        view: ImageView,
        timestamp: String,
        onResourceReady: (Bitmap) -> Unit = {}
    ) {
        val url = "https://${SessionManager.host}/api/v3.0/media/recordedImage.jpeg?deviceId=$deviceId" +
            "&timestamp__gte=${URLEncoder.encode(timestamp, "utf-8")}&type=preview"
        val request = Request.Builder().url(url)
            .header("authorization", "Bearer ${SessionManager.accessToken}").build()
        load(request, view, onResourceReady, {})
    }

    private fun load(request: Request, view: ImageView, onSuccess: (Bitmap) -> Unit, onError: () -> Unit) {
        executor.execute {
            val bitmap = runCatching { loadBitmap(request) }.getOrNull()
            main.post {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap)
                    onSuccess(bitmap)
                } else {
                    onError()
                }
            }
        }
    }
}
