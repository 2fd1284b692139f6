/*
 * Wraps the platform DownloadManager to enqueue authenticated downloads into the public Downloads
 * folder, report their status and cancel them. Enqueue records each new id with its URL in the
 * session manager's pending-download cache, and cancel removes it from that cache.
 * DownloadCompleteReceiver also removes entries from that cache when a download finishes. Status
 * lookups query the manager by id and map the status column to DownloadStatus. A running download
 * triggers a second query for its byte counts to compute a percentage.
 */
package com.lornelix.core.ui.files.downloader

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.os.Environment
import androidx.core.net.toUri
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.file.MimeType
import kotlin.jvm.JvmOverloads
import unnamed.PendingDownload
import pending.RemovePendingDownloadUseCase

class VideoDownloader @JvmOverloads constructor(
    context: Context,
    private val sessionManager: SessionManager = SessionManager,
    private val removePendingDownloadFromCacheUseCase: RemovePendingDownloadUseCase =
        RemovePendingDownloadUseCase(sessionManager)
) : FileDownloadService {
    private val downloadManager =
        context.getSystemService(DownloadManager::class.java)

    /**
     * A missing row or a missing status column yields Failed, and statuses other than successful,
     * failed or running map to Unknown.
     */
    override fun getDownload(id: Long): DownloadStatus {
        val query = DownloadManager.Query()
            .setFilterById(id)
        return downloadManager.query(query).run {
            if (moveToFirst().not()) {
                close()
                return@run DownloadStatus.Failed
            }
            getColumnIndex(DownloadManager.COLUMN_STATUS).takeIf { it >= 0 }?.let {
                // The cursor is closed as soon as the status is read, so a running download's
                // percentage comes from a fresh query in getDownloadProgress.
                when (getInt(it).also { close() }) {
                    DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.Success
                    DownloadManager.STATUS_FAILED -> DownloadStatus.Failed
                    DownloadManager.STATUS_RUNNING -> DownloadStatus.Progress(
                        getDownloadProgress(id)
                    )

                    else -> DownloadStatus.Unknown
                }
            } ?: closeCursorReturningFailed()
        }
    }

    override fun enqueue(url: String, title: String, mimeType: MimeType): Long {
        val filename = buildString {
            // Each character matched by ILLEGAL_FILENAME_CHARS becomes an underscore. For example,
            // the title a:b?c with extension mp4 becomes a_b_c.mp4, and with no extension no dot
            // is appended.
            append(title.replace(ILLEGAL_FILENAME_CHARS.toRegex(), "_"))
            mimeType.extension?.let {
                append(".${mimeType.extension}")
            }
        }
        val request = DownloadManager.Request(url.toUri())
            .setMimeType(mimeType.type)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .addRequestHeader("Cookie", "auth_key=${sessionManager.cookies?.authKey}")
            .addRequestHeader("Authorization", "Bearer ${sessionManager.accessToken}")
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)

        // The id is added to the cache only after the manager returns it. The stored set is copied
        // and then replaced rather than changed in place.
        return downloadManager.enqueue(request).also {
            val pendingDownloads = sessionManager.pendingDownloadsCache
            sessionManager.pendingDownloadsCache = pendingDownloads.copy(
                pendingDownloads.pendingDownloads.toMutableSet().apply { add(PendingDownload(it, url)) }
            )
        }
    }

    /**
     * The cache entry is dropped before the manager is asked to remove the download.
     */
    override fun cancel(id: Long) {
        removePendingDownloadFromCacheUseCase(id)
        downloadManager.remove(id)
    }

    /**
     * Returns the percentage rounded down, or 0 when the row or a byte column is missing. For
     * example, 1,500 of 4,000 bytes gives 150000 / 4000 = 37.
     */
    fun getDownloadProgress(id: Long): Int {
        return downloadManager.query(DownloadManager.Query().setFilterById(id)).run {
            if (moveToFirst().not()) {
                return@run closeCursorReturningZero()
            }
            // Get the current progress in bytes
            val bytesSoFar = getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                .takeIf { it >= 0 }
            // Total bytes
            val totalBytes = getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                .takeIf { it >= 0 }

            return@run when {
                bytesSoFar == null -> closeCursorReturningZero()
                totalBytes == null -> closeCursorReturningZero()
                else -> {
                    val downloaded = getLong(bytesSoFar)
                    val total = getLong(totalBytes)
                    close()
                    // The total is not positive while the size is still unknown, and this check
                    // avoids dividing by zero.
                    if (total > 0) ((downloaded * 100L) / total).toInt() else 0
                }
            }
        }
    }

    // Closes the cursor and returns zero as the default value.
    private fun Cursor.closeCursorReturningZero(): Int {
        close()
        return 0
    }

    // Closes the cursor and reports the download as failed.
    private fun Cursor.closeCursorReturningFailed(): DownloadStatus {
        close()
        return DownloadStatus.Failed
    }

    companion object {
        /**
         * A regex character class matching the pipe, backslash, question mark, asterisk, angle
         * brackets, double quote and colon.
         */
        const val ILLEGAL_FILENAME_CHARS = "[|\\\\?*<\":>]"
    }
}
