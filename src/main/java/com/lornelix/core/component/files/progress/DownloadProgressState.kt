/*
 * Closed set of row states from DownloadProgressMapper; Started holds a rounded percent, and
 * PartiallyFailed holds the success percentage.
 */
package com.lornelix.core.component.files.progress

sealed class DownloadProgressState {
    object Queued : DownloadProgressState()
    data class Started(val progress: Int): DownloadProgressState()
    object Failed : DownloadProgressState()
    data class PartiallyFailed(val successRate: Int) : DownloadProgressState()
    object Idle: DownloadProgressState()
}
