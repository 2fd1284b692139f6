/*
 * Defines the states a download lookup can report; only Success and Failed carry a snackbar type,
 * the others leave it null, and Progress holds a whole percentage.
 */
package com.lornelix.core.ui.files.downloader

/**
 * Represents the status of a download.
 */
sealed class DownloadStatus(val type: DownloaderSnackbar.Type? = null) {

    object Idle : DownloadStatus()

    object Success : DownloadStatus(DownloaderSnackbar.Type.SUCCESS)

    object Failed : DownloadStatus(DownloaderSnackbar.Type.FAILED)

    object Unknown : DownloadStatus()

    object Cancelled : DownloadStatus()

    object Replaced : DownloadStatus()

    object Skipped : DownloadStatus()

    data class Progress(val percent: Int) : DownloadStatus()
}
