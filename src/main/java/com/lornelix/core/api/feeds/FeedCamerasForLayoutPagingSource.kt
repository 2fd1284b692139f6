/*
 * Pages a layout's panes as FeedCamera items. Each load takes one page-sized slice of the
 * id-sorted panes and fetches the distinct cameras they reference through the cached use case. It
 * then merges those cameras back onto the panes. Keys are zero-based page numbers, so a jump maps
 * straight to a slice, and any exception becomes LoadResult.Error.
 */
package com.lornelix.core.api.feeds

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.model.layout.LayoutPaneV3
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.use_case.api.camera.feed_camera.GetFeedCamerasWithCacheUseCase
import com.lornelix.core.use_case.api.layout.SetupViewportForCameraUseCase
import com.lornelix.core.util.safeSubList

class FeedCamerasForLayoutPagingSource(
    private val database: VMSDatabase,
    private val includes: List<Camera.Include>? = null,
    layout: LayoutV3,
    private val pageSize: Int,
    private val getFeedCameras: GetFeedCamerasWithCacheUseCase = GetFeedCamerasWithCacheUseCase(database),
    private val mergePanesWithCameras: SetupViewportForCameraUseCase = SetupViewportForCameraUseCase()
) : PagingSource<Int, FeedCamera>() {

    companion object

    /**
     * Sorting once at construction keeps each page number mapped to the same slice across loads
     * and refreshes.
     */
    private val panes: List<LayoutPaneV3> = layout.panes.sortedBy { it.id }

    override val jumpingSupported: Boolean = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedCamera> {
        try {
            val pageNumber = params.key ?: 0

            // For example, pageSize 20 and key 2 give start 40, so panes from 40 up to 60 are
            // requested.
            val start = pageNumber * pageSize
            val panesWithoutCamera = panes.safeSubList(start, pageSize + start)

            // distinct keeps a camera shown in several panes from being requested more than once.
            val cameraIds =
                panesWithoutCamera.map { it.cameraId }.distinct()

            val camerasResponse = getFeedCameras.getFeedCameras(cameraIds, includes)

            val panes = mergePanesWithCameras.matchCamerasToPanes(panesWithoutCamera, camerasResponse)

            // Paging stops when the merged list is shorter than pageSize, as happens on a final
            // partial slice, and there is no previous page before page 0.
            return LoadResult.Page(
                data = panes,
                prevKey = if (pageNumber == 0) null else pageNumber - 1,
                nextKey = if (panes.size < pageSize) null else pageNumber + 1
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FeedCamera>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        // Refresh restarts from the page before the one closest to the anchor. It yields null when
        // there is no anchor or that page is page 0.
        val anchorPage = state.closestPageToPosition(anchorPosition)
        val refreshKey = anchorPage?.prevKey
        return refreshKey
    }
}
