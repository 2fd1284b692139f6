/*
 * Adds streaming URLs from each camera's MAIN feed to a list of feeds when QL streaming is
 * enabled. With remote streaming on, every camera qualifies and RTSPS URLs carrying the session
 * token are fetched. Otherwise only cameras whose global IP matches the one from
 * GetGlobalIpAddressUseCase are used, and LOCAL_RTSP is requested.
 */
package com.lornelix.core.use_case.api.feeds

import com.lornelix.core.api.feeds.FeedsQueryApi
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.use_case.network.GetGlobalIpAddressUseCase

class MergeFeedsWithLocalRTSPFeedsUseCase(
    private val feedsRepository: FeedsQueryApi,
    private val getGlobalIpAddress: GetGlobalIpAddressUseCase = GetGlobalIpAddressUseCase(),
    private val sessionManager: SessionManager = SessionManager,
) {
    /**
     * Merge the local RTSP [Feed] with  RTSP [Feed], if the [Camera] is in the same network,
     */
    suspend fun mergeLocalRtspFeeds(feedList: List<Feed>, cameraList: List<Camera>) =
        if (sessionManager.isQLStreamRemotelyEnabled || sessionManager.isQLStreamEnabled) {
            val externalIp = getGlobalIpAddress()
            val filteredCameras = cameraList.filter { camera ->
                val cameraExternalIp = camera.networkInfo?.globalIP
                // A camera with no known global IP is kept only when remote streaming is on.
                sessionManager.isQLStreamRemotelyEnabled ||
                        (cameraExternalIp != null && cameraExternalIp == externalIp)
            }

            val deviceIds = filteredCameras.map { it.id }
            // With no qualifying camera, no request is made and the list is returned as is.
            if (deviceIds.isNotEmpty()) {
                val deviceFeeds = feedsRepository.getFeedsFiltered(
                    null, null, deviceIds, Feed.Type.MAIN, listOf(
                        Feed.Include.RTSPS
                            .takeIf { sessionManager.isQLStreamRemotelyEnabled }
                            ?: Feed.Include.LOCAL_RTSP,
                    ),
                )!!.results.associateBy { it.deviceId }

                feedList.map { feed ->
                    val deviceFeed = deviceFeeds[feed.deviceId]
                    // Feeds are matched by device id. A feed with no matching device feed gets
                    // both URLs set to null, overwriting any earlier values.
                    feed.copy(
                        _localRtspUrl = deviceFeed?.localRtspUrl,
                        rtspsUrl = deviceFeed?.rtspsUrl?.appendAccessToken(),
                    )
                }
            } else {
                feedList
            }
        } else {
            feedList
        }

    /**
     * Adds the token as another query parameter after &, and only when remote streaming is on.
     */
    private fun String.appendAccessToken() = if (sessionManager.isQLStreamRemotelyEnabled) {
        plus("&access_token=${sessionManager.accessToken}")
    } else {
        this
    }
}
