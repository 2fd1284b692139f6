/*
 * Pairs the cameras for an explicit list of ids with their preview feeds, using a camera use case
 * built from the given VMSDatabase. It runs on the injected dispatcher and returns a plain list,
 * not a page.
 */
package com.lornelix.core.use_case.api.camera.feed_camera

import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.use_case.api.camera.GetCamerasWithCacheUseCase
import com.lornelix.core.use_case.api.feeds.GetPreviewFeedsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeedCamerasWithCacheUseCase(
    database: VMSDatabase,
    private val getCameras: GetCamerasWithCacheUseCase = GetCamerasWithCacheUseCase(database),
    private val getPreviewFeeds: GetPreviewFeedsUseCase = GetPreviewFeedsUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend fun getFeedCameras(
        cameraIds: List<String>,
        include: List<Camera.Include>? = null
    ): List<FeedCamera> = withContext(dispatcher) {
        val cameras = getCameras(cameraIds, include)
        val feeds = getPreviewFeeds.fetchPreviewFeeds(cameras)
        cameras.map { camera ->
            val feed = feeds.find { it.deviceId == camera.id }
            FeedCamera(camera, feed)
        }
    }
}
