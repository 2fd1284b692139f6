package com.lornelix.core.ui.files.downloads.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.component.files.EenDownloadsRecyclerView.DownloadItem
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.file.File
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloader.DownloadStatus
import com.lornelix.core.ui.files.downloader.FileDownloadService
import com.lornelix.core.ui.files.downloader.use_case.GetDownloadStatusUseCase
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportDateFormatter
import com.lornelix.core.use_case.api.files.FileListUseCase
import com.lornelix.core.use_case.component.recycler.MapDownloadToDownloadsRecyclerViewItemUseCase
import format.GetBytesInReadableFormatUseCase
import subtitle.BuildSubtitleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import org.joda.time.DateTime
import pending.RemovePendingDownloadUseCase
import unnamed.PendingDownload

/**
 * A view model for showing a list of [PendingDownloads][PendingDownload].
 */
class DownloadsListViewModel @JvmOverloads constructor(
    private val downloader: FileDownloadService,
    private val sessionManager: SessionManager = SessionManager,
    private val getBytesInReadableFormatUseCase: GetBytesInReadableFormatUseCase = GetBytesInReadableFormatUseCase(),
    private val getTimestampUseCase: ExportDateFormatter = ExportDateFormatter(
        sessionManager,
    ),
    private val buildSubtitleUseCase: BuildSubtitleUseCase = BuildSubtitleUseCase(
        getBytesInReadableFormatUseCase,
        getTimestampUseCase
    ),
    getDownloadsUseCase: FileListUseCase = FileListUseCase(),
    getDownloadStatusUseCase: GetDownloadStatusUseCase = GetDownloadStatusUseCase(
        sessionManager,
        downloader,
    ),
    private val mapDownloads: MapDownloadToDownloadsRecyclerViewItemUseCase = MapDownloadToDownloadsRecyclerViewItemUseCase(
        sessionManager,
    ),
    private val removePendingDownload: RemovePendingDownloadUseCase = RemovePendingDownloadUseCase(
        sessionManager,
    ),
) : ViewModel() {
    /**
     * Starts as null, so the first collection of downloadsPagingData streams files for a null
     * query before setQueryState is ever called.
     */
    private val queryState = MutableStateFlow<String?>(null)


    /**
     * A flow of [File] shared list of files and directories we can stream our downloads from.
     *
     * The flow will emit a new [PagingData] whenever the query state changes.
     */
    val downloadsPagingData: Flow<PagingData<File>> =
        queryState.flatMapLatest(getDownloadsUseCase::invoke)
            .cachedIn(viewModelScope)

    /**
     * A map of [PendingDownload] and their [DownloadStatus].
     */
    val downloadStatuses: Flow<Map<PendingDownload, DownloadStatus>> =
        getDownloadStatusUseCase.invoke()

    /**
     * Builds a subtitle for the given [item].
     */
    fun buildSubtitle(
        item: DownloadItem,
        getString: (stringId: Int) -> String,
        now: DateTime = DateTime.now()
    ) = buildSubtitleUseCase.build(
        item.mimeType,
        item.size,
        DateTime(item.expireTimestamp),
        now,
        getString
    )

    /**
     * Cancels the download with the given [downloadId].
     */
    fun cancelDownload(downloadId: Long) {
        // Cancels through the same downloader that enqueue uses, so the id must be one it issued.
        downloader.cancel(downloadId)
    }

    /**
     * Formats [bytes] as a readable size.
     */
    fun formatBytes(bytes: Long) = getBytesInReadableFormatUseCase.format(bytes)

    /**
     * Formats [time], or returns null when there is none.
     */
    fun formatTimestamp(time: DateTime?) =
        if (time != null) getTimestampUseCase.formatDateTime(dateTime = time) else null

    /**
     * Maps paged files to recycler view items.
     */
    fun mapToItems(data: PagingData<File>?): PagingData<DownloadItem>? =
        mapDownloads.mapFilesToDownloadItems(data)


    /**
     * Enqueues the download of [item]; directories are downloaded as ZIP archives.
     * Does nothing when the url, name or mime type is missing.
     */
    fun downloadFile(item: DownloadItem) {
        // Each required field returns early, so a partial item is silently ignored and nothing
        // reaches the downloader.
        val url = item.downloadUrl
            ?: return

        val name = item.name
            ?: return

        // Directories are enqueued as ZIP because they arrive as an archive; a null mime type
        // aborts the download just like a missing url or name.
        val mimeType = when (item.mimeType) {
            MimeType.DIRECTORY -> MimeType.ZIP
            null -> return
            else -> item.mimeType
        }

        downloader.enqueue(url, name, mimeType)
    }

    /**
     * Removes the given pending [download].
     */
    fun dismissDownload(download: PendingDownload) {
        // Only the id is passed on, so two PendingDownload values that share a downloadId remove
        // the same entry.
        removePendingDownload.remove(download.onDeviceDownloadId)
    }

    /**
     * Sets the query the downloads are loaded for.
     */
    fun setQueryState(query: String?) {
        // Assigning the current value again emits nothing, because a StateFlow skips equal values,
        // so the paging source is not reloaded.
        queryState.value = query
    }

}
