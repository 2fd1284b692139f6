package com.lornelix.core.use_case.component.recycler

import androidx.paging.PagingData
import androidx.paging.map
import com.lornelix.core.component.files.EenDownloadsRecyclerView.DownloadItem
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.file.File
import download.BuildDownloadUrl

/**
 * Use case to map a [File] to a [EenDownloadsRecyclerView.DownloadItem]
 * @param sessionManager the session manager
 * @param buildDownloadUrl the build download url
 */
class MapDownloadToDownloadsRecyclerViewItemUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val buildDownloadUrl: BuildDownloadUrl =  BuildDownloadUrl(sessionManager),
) {

    /**
     * Maps a [File] to a [DownloadItem] returning a [PagingData] of [DownloadItem]
     * @param data the [PagingData] of [File], may be null
     * @return the [PagingData] of [DownloadItem], or null if [data] is null
     */
    fun mapFilesToDownloadItems(data: PagingData<File>?): PagingData<DownloadItem>? =

        data?.map { file ->

            val deviceId = file.details?.deviceId
            // Each field read from details falls back to null when details is null, so a file
            // without details still maps to an item.
            val videoType = file.details?.videoType
            val startTimestamp = file.details?.startTimestamp
            val endTimestamp = file.details?.endTimestamp
            // Built without a DownloadType, unlike the files mapper, so the URL follows whatever
            // build uses when no type is passed.
            val downloadUrl = buildDownloadUrl.build(file.id)

            // Tags default to an empty list when missing, so the item never holds null tags; the
            // other nullable fields are passed through as they are.
            DownloadItem(
                downloadId = file.id,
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
