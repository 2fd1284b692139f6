/*
 * Gathers every media item for a camera between start and end into one list, following page tokens
 * until the repository returns none. There is no retry: any page that fails or comes back null
 * makes the whole call return null, and the pages already gathered are dropped.
 */
package com.lornelix.core.use_case.api.media

import com.lornelix.core.api.media.MediaApi
import com.lornelix.core.api.media.MediaQueryApi
import com.lornelix.core.api.media.MediaRepositoryV3
import com.lornelix.core.model.history_browser.Media
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class GetMediaVideoListUseCase(
    mediaAPIV3: MediaApi = ApiClient.retrofit.create(MediaApi::class.java),
    val mediaRepository: MediaQueryApi = MediaRepositoryV3(mediaAPIV3),
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    companion object {
        val DEFAULT_INCLUDES = listOf(Media.Include.MP4)
    }

    suspend operator fun invoke(
        cameraId: String,
        start: DateTime,
        end: DateTime,
        limit: Int? = null,
        includes: List<Media.Include> = DEFAULT_INCLUDES
    ) = withContext(dispatcher) {
        val data = mutableListOf<Media>()
        var nextPageToken: String? = null
        do {
            val mediaResponse = mediaRepository.getMediaVideoList(
                cameraId,
                start,
                end,
                includes,
                nextPageToken,
                limit
            )?.getOrNull()

            // A null response and a failed result both end the call here, so the caller gets null
            // even when earlier pages succeeded.
            val result = mediaResponse ?: return@withContext null

            nextPageToken = result.nextPageToken
            data.addAll(result.results)
        } while (nextPageToken?.isEmpty() == false)
        return@withContext data
    }
}
