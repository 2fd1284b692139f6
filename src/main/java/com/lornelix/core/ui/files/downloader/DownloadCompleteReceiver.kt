/*
 * Listens for download-complete broadcasts and, after a half-second pause, removes the finished
 * download's id from the pending-download list through the use case. VideoDownloader adds entries
 * to that list when it enqueues a download, so both classes share it through the session manager.
 */
package com.lornelix.core.ui.files.downloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.util.launchAsync
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import pending.RemovePendingDownloadUseCase

class DownloadCompleteReceiver(
    private val sessionManager: SessionManager = SessionManager,
    private val removePendingDownload: RemovePendingDownloadUseCase = RemovePendingDownloadUseCase(sessionManager)
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // If the extra is absent, the id falls back to -1, and that value is still passed to
            // the use case.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, NO_DOWNLOAD_ID)
            launchAsync {
                // Wait briefly before dropping the finished download from the pending list.
                delay(delay)
                // Runs inside the launched block only after the pause completes.
                removePendingDownload(downloadId)
            }
        }
    }

    companion object {
        private const val NO_DOWNLOAD_ID = -1L
        private val delay = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
