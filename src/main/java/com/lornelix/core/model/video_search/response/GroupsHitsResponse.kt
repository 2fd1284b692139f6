/*
 * One page of search hits, with its total count and the tokens for the neighbouring pages.
 */
package com.lornelix.core.model.video_search.response

data class GroupsHitsResponse(
    val prevPageToken: String? = null,
    val totalSize: Int? = null,
    val nextPageToken: String? = null,
    val results: List<HitsItem>? = null
)
