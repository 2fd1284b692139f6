/*
 * Supports the archive list screen by holding the directory being shown, paging the files in it,
 * formatting item details, and starting or cancelling downloads. setCurrentDirectory switches the
 * file stream to the new path, and its pages are cached in viewModelScope. joinPath builds child
 * paths from that same directory, so the directory should be set before paths are joined. By
 * default the downloader passed in is also given to the download-status use case, so status and
 * enqueue/cancel act on the same service.
 */
package com.lornelix.core.ui.files.archive.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.component.files.EenFilesRecyclerView.FileItem
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.file.File
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloader.FileDownloadService
import com.lornelix.core.ui.files.downloader.use_case.GetDownloadStatusUseCase
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportDateFormatter
import com.lornelix.core.use_case.api.files.ListFilesUseCase
import com.lornelix.core.use_case.component.recycler.MapFileToFilesRecyclerViewItemUseCase
import subtitle.BuildSubtitleUseCase
import format.GetBytesInReadableFormatUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import org.joda.time.DateTime
import unnamed.PendingDownload
import pending.RemovePendingDownloadUseCase

internal class ArchiveListViewModel @JvmOverloads constructor(
    private val downloader: FileDownloadService,
    private val sessionManager: SessionManager = SessionManager,
    private val getBytesInReadableFormatUseCase: GetBytesInReadableFormatUseCase = GetBytesInReadableFormatUseCase(),
    private val getTimestampUseCase: ExportDateFormatter = ExportDateFormatter(sessionManager),
    private val buildSubtitleUseCase: BuildSubtitleUseCase = BuildSubtitleUseCase(
        getBytesInReadableFormatUseCase,
        getTimestampUseCase,
    ),
    getFilesUseCase: ListFilesUseCase = ListFilesUseCase(),
    getDownloadStatusUseCase: GetDownloadStatusUseCase = GetDownloadStatusUseCase(
        sessionManager = sessionManager,
        downloader = downloader,
    ),
    private val removePendingDownload: RemovePendingDownloadUseCase = RemovePendingDownloadUseCase(
        sessionManager
    ),
    private val mapFiles: MapFileToFilesRecyclerViewItemUseCase = MapFileToFilesRecyclerViewItemUseCase(
        sessionManager = sessionManager
    ),
) : ViewModel() {

    /**
     * Null stands for the root: files lists "/" for it, and joinPath starts from an empty string.
     */
    private val currentDirectory = MutableStateFlow<String?>(null)

    /**
     *  Stream of file list.
     */
    internal val files: Flow<PagingData<File>> = currentDirectory.flatMapLatest { path ->
        getFilesUseCase.listFiles(path ?: "/")
    }.cachedIn(viewModelScope)

    val downloadStatuses = getDownloadStatusUseCase()

    internal fun formatBytes(byteCount: Long) = getBytesInReadableFormatUseCase(byteCount)

    /**
     * Appends "/name" to the current directory, or nothing for a null or empty name. With
     * directory null and path "docs" the result is "/docs"; with directory "/a" it is "/a/docs".
     */
    internal fun joinPath(path: String?) =
        (currentDirectory.value ?: "") + (if (path.isNullOrEmpty()) "" else "/$path")

    internal fun formatTimestamp(time: DateTime?) = time?.let { getTimestampUseCase.formatDateTime(dateTime = it) }

    internal fun buildSubtitle(item: FileItem, getString: (Int) -> String) = buildSubtitleUseCase(
        item.mimeType,
        item.size,
        DateTime(item.createTimestamp),
        getString,
    )

    /**
     * Setting a new value makes flatMapLatest drop the previous listing and start one for this
     * path.
     */
    internal fun setCurrentDirectory(path: String?) {
        currentDirectory.value = path
    }

    internal fun mapToListItems(data: PagingData<File>?) = mapFiles.mapFilesToFileItems(data)

    internal fun downloadItem(item: FileItem) {
        val downloadUrl = item.downloadUrl ?: return
        val name = item.name ?: return
        // Directories are downloaded as ZIP. An item with no URL, no name or no MIME type returns
        // early and nothing is enqueued.
        val mimeType = when {
            item.mimeType == MimeType.DIRECTORY -> MimeType.ZIP
            item.mimeType != null -> item.mimeType
            else -> return
        }

        downloader.enqueue(downloadUrl, name, mimeType)
    }

    internal fun cancelDownload(requestId: Long) {
        downloader.cancel(requestId)
    }

    /**
     * Removes the stored pending entry by its on-device download id.
     */
    fun removeDownload(download: PendingDownload) {
        removePendingDownload(download.onDeviceDownloadId)
    }
}
