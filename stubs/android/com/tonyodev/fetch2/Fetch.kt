/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2, fetch2core, fetch2okhttp; not served by the registry), with only the members
 * the legacy DownloadsActivity calls: a queue that GETs each request's URL over the OkHttp client it is given into the
 * request's file on a worker thread and reports added, queued, started, progress, completed, error and cancelled to
 * its listeners on the main thread. No notifications are posted.
 */
package com.tonyodev.fetch2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

enum class Priority { LOW, NORMAL, HIGH }
enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED }
enum class EnqueueAction { REPLACE_EXISTING, INCREMENT_FILE_NAME, DO_NOT_ENQUEUE_IF_EXISTING, UPDATE_ACCORDINGLY }
enum class Error { NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, CONNECTION_TIMED_OUT }

/**
 * Priority, network type and enqueue action are stored, but this stub's queue never reads them.
 */
class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
    var enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
    var tag: String? = null
    var extras = Extras(emptyMap())
    override fun toString() = "Request(id=$id, url=$url, file=$file, tag=$tag)"
}

/** A download of the queue as listeners see it. */
class Download internal constructor(val request: Request) {
    val id get() = request.id
    val tag: String get() = request.tag.orEmpty()
    val extras get() = request.extras
    val fileUri: Uri get() = Uri.fromFile(File(request.file))
    @Volatile var progress = 0
    @Volatile internal var cancelled = false
}

class DownloadNotification(val id: Int, val title: String, val progress: Int)

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

/** Builds the progress notification of a download; the app overrides it (the stand-in itself posts none). */
abstract class DefaultFetchNotificationManager(val context: Context) {
    abstract fun getFetchInstanceForNamespace(namespace: String): Fetch
    open fun updateNotification(notificationBuilder: NotificationCompat.Builder, downloadNotification: DownloadNotification, context: Context) {
        notificationBuilder.setContentTitle(downloadNotification.title).setProgress(100, downloadNotification.progress, false)
    }
}

class FetchConfiguration private constructor(val context: Context, val concurrentLimit: Int, val client: OkHttpClient) {
    class Builder(private val context: Context) {
        private var limit = 1
        private var downloader: OkHttpDownloader? = null
        fun setDownloadConcurrentLimit(limit: Int) = apply { this.limit = limit }
        fun setHttpDownloader(downloader: OkHttpDownloader) = apply { this.downloader = downloader }
        /**
         * The notification manager is dropped here, while the library uses it to post download
         * notifications.
         */
        fun setNotificationManager(manager: DefaultFetchNotificationManager) = this
        fun build() = FetchConfiguration(context.applicationContext, limit, downloader?.client ?: OkHttpClient())
    }
}

class Fetch private constructor(private val config: FetchConfiguration) {
    private val main = Handler(Looper.getMainLooper())
    private val workers = Executors.newFixedThreadPool(config.concurrentLimit)
    private val listeners = mutableListOf<FetchListener>()
    /**
     * Downloads live only in this map, whereas the library persists them.
     */
    private val downloads = ConcurrentHashMap<Int, Download>()

    fun addListener(listener: FetchListener) = apply { listeners += listener }

    fun removeListener(listener: FetchListener) = apply { listeners -= listener }

    /** Stops the queue: running downloads end and no more are taken. */
    fun close() {
        downloads.values.forEach { it.cancelled = true }
        workers.shutdown()
    }

    fun enqueue(request: Request, func: ((Request) -> Unit)? = null, func2: ((Error) -> Unit)? = null): Fetch {
        val download = Download(request)
        downloads.put(request.id, download)?.cancelled = true
        each { onAdded(download); onQueued(download, false) }
        main.post { func?.invoke(request) }
        workers.execute {
            try {
                config.client.newCall(okhttp3.Request.Builder().url(request.url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    val body = response.body ?: throw IllegalStateException("no body")
                    val total = body.contentLength()
                    each { onStarted(download, emptyList(), 1) }
                    File(request.file).apply { parentFile?.mkdirs() }.outputStream().use { out ->
                        val input = body.byteStream()
                        val buf = ByteArray(8192)
                        var done = 0L
                        while (!download.cancelled) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            if (total > 0) download.progress = (done * 100 / total).toInt()
                            // The ETA and speed are always -1 here, where the library estimates
                            // them.
                            each { onProgress(download, -1, -1) }
                        }
                    }
                }
                if (!download.cancelled) { download.progress = 100; each { onCompleted(download) } }
            } catch (e: Exception) {
                // Every failure, a timeout included, is reported as REQUEST_NOT_SUCCESSFUL, where
                // the library reports more specific errors.
                if (!download.cancelled) { each { onError(download, Error.REQUEST_NOT_SUCCESSFUL, e) }; main.post { func2?.invoke(Error.REQUEST_NOT_SUCCESSFUL) } }
            }
        }
        return this
    }

    fun cancel(id: Int) = apply {
        downloads[id]?.takeUnless { it.cancelled }?.let { d -> d.cancelled = true; each { onCancelled(d) } }
    }

    fun cancelAll() = apply { downloads.keys.forEach { cancel(it) } }

    fun deleteAll() = apply {
        downloads.values.toList().forEach { d -> d.cancelled = true; File(d.request.file).delete(); downloads.remove(d.id); each { onDeleted(d) } }
    }

    private fun each(call: FetchListener.() -> Unit) = main.post { listeners.toList().forEach(call) }

    companion object Impl {
        fun getInstance(fetchConfiguration: FetchConfiguration) = Fetch(fetchConfiguration)
    }
}
