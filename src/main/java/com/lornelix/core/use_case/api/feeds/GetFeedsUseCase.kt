/*
 * Runs a filtered feed query on the given dispatcher (IO by default) and wraps the outcome in a
 * Result2. Callers get either the paged feeds or the caught exception instead of a throw. The
 * repository is built from a Retrofit FeedsApi unless one is passed in.
 */
package com.lornelix.core.use_case.api.feeds

import com.lornelix.core.api.feeds.FeedRepositoryImpl
import com.lornelix.core.api.feeds.FeedsApi
import com.lornelix.core.api.feeds.FeedsQueryApi
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeedsUseCase(
    feedsApi: FeedsApi = ApiClient.retrofit.create(FeedsApi::class.java),
    private val feedsRepository: FeedsQueryApi = FeedRepositoryImpl(feedsApi),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Fetch feeds with given filters.
     */
    suspend fun fetchFeeds(
        limit: Int? = null,
        search: String? = null,
        deviceIds: List<String>? = null,
        type: Feed.Type? = null,
        include: List<Feed.Include>? = null,
    ): Result2<PagedResponse<Feed>, Exception> =
        withContext(dispatcher) {
            try {
                // Null filters are passed through unchanged. A null response makes !! throw, and
                // the catch below turns that into Result2.Error.
                Result2.Success(feedsRepository.getFeedsFiltered(limit, search, deviceIds, type, include)!!)
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }
}
