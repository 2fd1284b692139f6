/*
 * One page of aggregate results, with page tokens and an optional total size.
 */
package com.lornelix.core.model.video_search.response

data class GroupsAggregatesResponse(
    val prevPageToken: String? = null,
    val nextPageToken: String? = null,
    val totalSize: Int? = null,
    val results: List<AggregatesItem>
)
