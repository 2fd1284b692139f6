/*
 * Loads one page of cameras that match the given filters and pairs each camera with its preview
 * feed, then returns the page with FeedCamera items. The work runs on the injected dispatcher,
 * which is Dispatchers.Default by default. Cameras are fetched first. Previews are then fetched
 * for that page's cameras only, and the two lists are joined by device id.
 */
package com.lornelix.core.use_case.api.camera.feed_camera

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.copy
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.use_case.api.feeds.GetPreviewFeedsUseCase
import com.lornelix.core.use_case.device.camera.GetCamerasUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeedCamerasUseCase(
    private val getCameras: GetCamerasUseCase = GetCamerasUseCase(),
    private val getPreviewFeeds: GetPreviewFeedsUseCase = GetPreviewFeedsUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * If orderBy is null or matches no Sort value, the find returns null and no sort is sent.
     */
    suspend fun getFeedCameras(
        include: List<Camera.Include>? = null,
        query: String? = null,
        limit: Int? = null,
        orderBy: String? = null,
        isFavorite: Boolean? = null,
        tag : Tag? = null,
        shareAccountId: String? = null,
        pageToken: String? = null,
    ) : PagedResponse<FeedCamera> = withContext(dispatcher) {
        // A given tag is sent as a one-element list of its name; a null tag sends no tag filter. orderBy
        // is sent as the sort whose value it is.
        val cameraPagedResponse = getCameras(
            include = include,
            search = query,
            limit = limit,
            tags = tag?.let { listOf(it.name) },
            sort = Sort.values().find { it.value == orderBy },
            hostAccountId = shareAccountId,
            pageToken = pageToken
        )
        val cameras = cameraPagedResponse.results
        // Previews are requested only after the camera page arrives, because they depend on its
        // results.
        val feeds =  getPreviewFeeds.fetchPreviewFeeds(cameras)
        val feedCameras = cameras.map { camera ->
            val feed = feeds.find { it.deviceId == camera.id }
            FeedCamera(camera,feed)
        }
        // The paged response is rebuilt with the joined list, which keeps the cameras in their
        // original order.
        cameraPagedResponse.copy(feedCameras)
    }
}
