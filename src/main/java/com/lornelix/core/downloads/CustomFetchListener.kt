/*
 * Receives Fetch download events and mirrors them into the download list adapter and the downloads
 * view model, using each download's tag as the adapter's row key. Most callbacks only log. Cancel
 * and error reset the row, and progress updates its percentage. Completion marks the row
 * downloaded, shows a message and hands the finished file to the view model for copying.
 */
package com.lornelix.core.downloads

import android.util.Log
import com.lornelix.core.R
import com.lornelix.core.downloads.viewmodel.DownloadsViewModel
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock

class CustomFetchListener(var fetch: Fetch, var adapter: DownloadAdapter, var viewModel: DownloadsViewModel) : FetchListener {
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        Log.d(TAG, "onQueued")
    }

    override fun onCancelled(download: Download) {
        Log.d(TAG, "onCancelled")
        adapter.updateDownloadingCancel(download.tag)
    }

    /**
     * An error resets the row just like a cancel and additionally posts a generic error message.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        Log.d(TAG, "onError $error : $throwable")
        adapter.updateDownloadingCancel(download.tag)
        viewModel.message.postValue(R.string.InternalError)
    }

    override fun onAdded(download: Download) {
        Log.d(TAG, "onAdded -> ${download.id} : Download Key -> ${download.tag}")
    }

    /**
     * Passing 100 makes the adapter mark the item downloaded and no longer downloading; the file
     * URI and the download's extras as a map then go to copyFileToDownloads.
     */
    override fun onCompleted(download: Download) {
        Log.d(TAG, "onCompleted")
        adapter.updateDownloadingProgress(download.tag, 100)
        viewModel.message.postValue(R.string.DownloadCompletedInGallery)
        viewModel.copyFileToDownloads(download.fileUri, download.extras.getMap())
    }

    override fun onDeleted(download: Download) {
        Log.d(TAG, "onDeleted")
    }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
        Log.d(TAG, "onDownloadedBlockUpdated")
    }

    override fun onPaused(download: Download) {
        Log.d(TAG, "onPaused")
    }

    /**
     * Any value other than 100 marks the row as downloading.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        Log.d(TAG, "onProgress")
        adapter.updateDownloadingProgress(download.tag, download.progress)
    }

    override fun onRemoved(download: Download) {
        Log.d(TAG, "onRemoved")
    }

    override fun onResumed(download: Download) {
        Log.d(TAG, "onResumed")
    }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        Log.d(TAG, "onStarted")
    }

    override fun onWaitingNetwork(download: Download) {
        Log.d(TAG, "onWaitingNetwork")
    }

    companion object {
        const val TAG = "CustomFetchListener"
    }
}
