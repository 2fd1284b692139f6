package com.lornelix.core.use_case.component.recycler

import androidx.paging.PagingData
import androidx.paging.map
import com.lornelix.core.component.files.EenFilesRecyclerView.FileItem
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.file.File
import com.lornelix.core.ui.files.use_case.DownloadType
import download.BuildDownloadUrl

/**
 * Use case to map a [File] to a [EenFilesRecyclerView.FileItem]
 * @param sessionManager the session manager
 * @param buildDownloadUrl the build download url
 */
class MapFileToFilesRecyclerViewItemUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val buildDownloadUrl: BuildDownloadUrl =  BuildDownloadUrl(sessionManager),
) {

    /**
     * Maps a [File] to a [FileItem] returning a [PagingData] of [FileItem]
     * @param data the [PagingData] of [File], may be null
     * @return the [PagingData] of [FileItem], or null if [data] is null
     */
    fun mapFilesToFileItems(data: PagingData<File>?): PagingData<FileItem>? =

        data?.map { file ->

            val deviceId = file.details?.deviceId
            // Details may be null; every value taken from it then becomes null, and the file still
            // maps to a FileItem.
            val videoType = file.details?.videoType
            val startTimestamp = file.details?.startTimestamp
            val endTimestamp = file.details?.endTimestamp
            // DownloadType.FILES is passed, so this URL can differ from the one the downloads
            // mapper builds for the same file id.
            val downloadUrl = buildDownloadUrl.build(file.id, DownloadType.FILES)

            // A null tag list becomes an empty list; the mapping runs lazily as each page is
            // collected, one item per file, in order.
            FileItem(
                fileId = file.id,
                deviceId = deviceId,
                name = file.name,
                directory = file.directory,
                type = videoType,
                mimeType = file.mimeType,
                createTimestamp = file.createTimestamp,
                startTimestamp = startTimestamp,
                endTimestamp = endTimestamp,
                expireTimestamp = file.expireTimestamp,
                size = file.size,
                downloadUrl = downloadUrl,
                md5 = file.md5,
                notes = file.notes,
                tags = file.tags ?: listOf(),
            )
        }
}
