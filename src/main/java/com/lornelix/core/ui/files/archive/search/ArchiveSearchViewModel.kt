/*
 * Formats sizes, timestamps, paths and subtitles for archive file items, and turns item actions
 * into calls on the download service and on pending-download removal. The constructor defaults
 * build on each other in order, so the timestamp formatter and status use case share one session
 * manager and the subtitle builder reuses the byte and timestamp formatters.
 * getDownloadStatusUseCase is invoked once, when the view model is created, and its result is
 * kept.
 */
package com.lornelix.core.ui.files.archive.search

import androidx.lifecycle.ViewModel
import format.GetBytesInReadableFormatUseCase
import com.lornelix.core.component.files.EenFilesRecyclerView
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloader.FileDownloadService
import com.lornelix.core.ui.files.downloader.use_case.GetDownloadStatusUseCase
import com.lornelix.core.ui.files.downloads.list.use_case.Subtitle
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportDateFormatter
import org.joda.time.DateTime
import pending.RemovePendingDownloadUseCase
import subtitle.BuildSubtitleUseCase
import unnamed.PendingDownload

class ArchiveSearchViewModel @JvmOverloads constructor(
    private val downloader: FileDownloadService,
    private val sessionManager: SessionManager = SessionManager,
    private val getBytesInReadableFormatUseCase: GetBytesInReadableFormatUseCase = GetBytesInReadableFormatUseCase(),
    private val getTimestampUseCase: ExportDateFormatter = ExportDateFormatter(
        sessionManager
    ),
    private val buildSubtitleUseCase: BuildSubtitleUseCase = BuildSubtitleUseCase(
        getBytesInReadableFormatUseCase,
        getTimestampUseCase
    ),
    getDownloadStatusUseCase: GetDownloadStatusUseCase = GetDownloadStatusUseCase(
        sessionManager, downloader
    ),
    private val removePendingDownload: RemovePendingDownloadUseCase = RemovePendingDownloadUseCase(
        sessionManager
    )
) : ViewModel() {

    fun cancelDownload(id: Long) = downloader.cancel(id)

    fun formatBytes(bytes: Long) = getBytesInReadableFormatUseCase.format(bytes)

    /**
     * A null prefix becomes empty and a null or empty path adds nothing; for example "docs/" and
     * "a.txt" give "docs//a.txt", which the replace turns into "docs/a.txt".
     */
    fun joinPaths(prefix: String?, path: String?) =
        "${prefix.orEmpty()}${if (path.isNullOrEmpty()) "" else "/$path"}".replace("//", "/")

    /**
     * A null time gives null rather than a formatted string.
     */
    fun formatTimestamp(time: DateTime?) = time?.let { getTimestampUseCase.formatDateTime(dateTime = it) }

    /**
     * The item's createTimestamp is wrapped in a DateTime before the use case gets it with the
     * mime type and size.
     */
    fun buildSubtitle(item: EenFilesRecyclerView.FileItem, getString: (Int) -> String): Subtitle =
        buildSubtitleUseCase(item.mimeType, item.size, DateTime(item.createTimestamp), getString)

    val downloadStatuses = getDownloadStatusUseCase()

    fun downloadItem(item: EenFilesRecyclerView.FileItem) {
        // Directories are downloaded as a zip archive
        val mimeType =
            if (item.mimeType == MimeType.DIRECTORY) MimeType.ZIP else item.mimeType
        // Items with no download URL or name, or with no mime type after the directory swap,
        // return without enqueuing anything.
        val url = item.downloadUrl ?: return
        val name = item.name ?: return
        if (mimeType == null) return
        downloader.enqueue(url, name, mimeType)
    }

    fun removeDownload(download: PendingDownload) =
        removePendingDownload(download.onDeviceDownloadId)
}
