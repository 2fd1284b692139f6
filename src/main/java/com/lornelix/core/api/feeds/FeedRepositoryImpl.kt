/*
 * Queries feeds through FeedsApi, turning the include and id lists into comma-separated strings
 * and the type into its apiValue before the call.
 */
package com.lornelix.core.api.feeds

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.feeds.Feed

/**
 * Implementation of FeedsQueryApi
 */
class FeedRepositoryImpl(private val api: FeedsApi) : FeedsQueryApi {

    override suspend fun getFeedsFiltered(
        pageSize: Int?,
        query: String?,
        ids: List<String>?,
        type: Feed.Type?,
        includes: List<Feed.Include>?
    ): PagedResponse<Feed> = api.getFeeds(
        pageSize,
        null,
        includes?.joinToString(separator = ",") {
            // Each include contributes its apiValue, and a null includes or ids list stays null
            // instead of becoming an empty string.
            it.apiValue
        },
        type?.apiValue,
        ids?.joinToString(separator = ","),
    )!!
}
