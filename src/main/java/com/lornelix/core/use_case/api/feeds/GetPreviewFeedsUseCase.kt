/*
 * Loads preview feeds for a list of cameras, then passes them to the merge use case, which may add
 * local RTSP or RTSPS URLs. By default both requests go through the same FeedsQueryApi.
 */
package com.lornelix.core.use_case.api.feeds

import com.lornelix.core.api.feeds.FeedRepositoryImpl
import com.lornelix.core.api.feeds.FeedsApi
import com.lornelix.core.api.feeds.FeedsQueryApi
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPreviewFeedsUseCase(
    api: FeedsApi = ApiClient.retrofit.create(FeedsApi::class.java),
    private val feedsRepository: FeedsQueryApi = FeedRepositoryImpl(api),
    private val mergeFeeds: MergeFeedsWithLocalRTSPFeedsUseCase = MergeFeedsWithLocalRTSPFeedsUseCase(
        feedsRepository = feedsRepository
    ),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Fetch feeds from given [Camera] list and return a list of [Feed].
     */
    suspend fun fetchPreviewFeeds(cameraList: List<Camera>) = withContext(dispatcher) {
        // Requests only PREVIEW feeds with multi-part data for the cameras' ids. Unlike
        // GetFeedsUseCase, errors and a null response are thrown to the caller.
        val previewFeeds = feedsRepository.getFeedsFiltered(
            null, null, cameraList.map { it.id }, Feed.Type.PREVIEW, listOf(Feed.Include.MULTI_PART),
        )!!.results
        mergeFeeds.mergeLocalRtspFeeds(previewFeeds, cameraList)
    }
}
