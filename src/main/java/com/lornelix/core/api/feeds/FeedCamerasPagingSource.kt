/*
 * Fetches feed cameras from the API one page at a time on behalf of EenPagingSource. The filters
 * fixed at construction, together with an optional shareAccountId, go unchanged into every request
 * through GetFeedCamerasUseCase.
 */
package com.lornelix.core.api.feeds

import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.use_case.api.camera.feed_camera.GetFeedCamerasUseCase

/**
 * Paging and continuation tokens are handled by EenPagingSource; this class forwards each page's
 * token and the filters with each page request.
 */
class FeedCamerasPagingSource(
    pageSize: Int? = null,
    private val includes: List<Camera.Include>? = null,
    private val query: String? = null,
    private val favoritesOnly: Boolean? = null,
    private val tag: Tag? = null,
    private val shareAccountId: String? = null,
    private val getCameras: GetFeedCamerasUseCase = GetFeedCamerasUseCase()
) : EenPagingSource<FeedCamera>(pageSize) {

    /**
     * The page size supplied by the base class becomes the request limit and the token becomes
     * pageToken. A null filter is passed through as null rather than replaced with a default.
     */
    override suspend fun fetchPage(token: String, pageSize: Int): PagedResponse<FeedCamera> = getCameras.getFeedCameras(
        include = includes,
        query = query,
        limit = pageSize,
        isFavorite = favoritesOnly,
        tag = tag,
        shareAccountId = shareAccountId,
        pageToken = token
    )
}
