/*
 * Streams a camera's media for a period to the onPage callback one page at a time, on the injected
 * dispatcher. Each pass asks the repository for one page using the last page token. A successful
 * page updates the token, goes to onPage and clears the failure count. A failed or null result
 * keeps the same token, so that page is retried after a growing delay. Four failures in a row emit
 * PeriodFetcherError.MEDIA to the optional collector and end the loop.
 */
package com.lornelix.core.use_case.api.media

import com.lornelix.core.api.media.MediaApi
import com.lornelix.core.api.media.MediaQueryApi
import com.lornelix.core.api.media.MediaRepositoryV3
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.history_browser.Media
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.history_browser.Period2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class GetMediaForPeriodUseCase(
    mediaAPIV3: MediaApi = ApiClient.retrofit.create(MediaApi::class.java),
    val mediaRepository: MediaQueryApi = MediaRepositoryV3(mediaAPIV3),
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    companion object {
        val DEFAULT_INCLUDES = listOf(Media.Include.MP4)
        const val PAGE_SIZE = 500
        const val RETRY_BASE_DELAY_MS = 1000L
        const val RETRY_DELAY_STEP_MS = 5000L
    }

    suspend operator fun invoke(
        cameraId: String,
        period: Period2,
        limit: Int? = PAGE_SIZE,
        includes: List<Media.Include> = DEFAULT_INCLUDES,
        errors: FlowCollector<PeriodFetcherError>? = null,
        onPage: suspend (PagedResponse<Media>) -> Unit,
    ) = withContext(dispatcher) {
        var nextPageToken: String? = null
        var errorCounter = 0
        do {
            val mediaResponse = mediaRepository.getMediaVideoList(
                cameraId,
                period.start,
                period.end,
                includes,
                nextPageToken,
                limit
            )?.getOrNull()?.also {
                nextPageToken = it.nextPageToken
                onPage(it)
                errorCounter = 0
            }
            if (mediaResponse == null) {
                // Only failures in a row count, because any successful page resets this to zero;
                // the failed page's token is reused on the next pass.
                errorCounter++
                if (errorCounter >= 4) {
                    errors?.emit(PeriodFetcherError.MEDIA)
                    break
                }
            }
            // With errorCounter at 1, 2 and 3 the wait is 1000, 6000 and 11000 ms. After a success
            // it is 1000 - 5000 = -4000 ms, and delay returns at once for a non-positive time.
            delay(RETRY_BASE_DELAY_MS + RETRY_DELAY_STEP_MS * (errorCounter - 1))
            // Keep looping while there are pages to fetch (new nextPageToken or last fetch failed --> errorCounter > 0)
        } while (nextPageToken.isNullOrEmpty().not() || errorCounter > 0)
    }
}
