package com.lornelix.core.component.preview

import android.graphics.BitmapFactory
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Preview
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime

/**
 * A camera's multipart (multipart/x-mixed-replace) JPEG stream: reads it with the session's bearer
 * token and hands each decoded frame on as a [Preview]. When the server ends the stream,
 * onRequestRebind is called (the owner may start it again); a failed request calls onError.
 */
class MultipartStream(
    private val url: String,
    private val deviceId: String,
    private val sessionManager: SessionManager,
    private val client: OkHttpClient = CLIENT,
) {
    private var job: Job? = null

    fun isRunning(): Boolean = job?.isActive == true

    fun start(
        scope: CoroutineScope,
        onNewPreview: suspend (Preview) -> Unit,
        onRequestRebind: () -> Unit = {},
        onError: () -> Unit = {},
    ) {
        stop()
        job = scope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).apply {
                    sessionManager.accessToken?.let { header("Authorization", "Bearer $it") }
                }.build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        onError()
                        return@launch
                    }
                    val input = response.body?.byteStream() ?: return@launch onError()
                    while (isActive) {
                        val frame = nextFrame(input) ?: break
                        val image = BitmapFactory.decodeByteArray(frame, 0, frame.size) ?: continue
                        onNewPreview(Preview(image, DateTime.now().toString(), deviceId))
                    }
                }
                if (isActive) onRequestRebind()
            } catch (e: Exception) {
                if (isActive) onError()
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    companion object {
        private val CLIENT = OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build()

        /**
         * The body of the next part: its headers are read up to the blank line; Content-Length gives
         * the size. Null at the end of the stream or at the closing boundary.
         */
        internal fun nextFrame(input: InputStream): ByteArray? {
            var length = -1
            while (true) {
                val line = readLine(input) ?: return null
                if (line.startsWith("--") && line.endsWith("--")) return null
                if (line.isEmpty() && length >= 0) break
                val colon = line.indexOf(':')
                if (colon > 0 && line.substring(0, colon).trim().equals("Content-Length", ignoreCase = true)) {
                    length = line.substring(colon + 1).trim().toIntOrNull() ?: -1
                }
            }
            val frame = ByteArray(length)
            var read = 0
            while (read < length) {
                val n = input.read(frame, read, length - read)
                if (n < 0) return null
                read += n
            }
            return frame
        }

        private fun readLine(input: InputStream): String? {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0) return if (line.isEmpty()) null else line.toString()
                if (c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }
    }
}
