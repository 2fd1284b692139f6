/*
 * One page of per-camera results, with tokens for the neighbouring pages and a total size.
 */
package com.lornelix.core.model.video_search.response

data class CamerasHitsResponse(
    val prevPageToken: String? = null,
    val totalSize: Int? = null,
    val nextPageToken: String? = null,
    val results: List<CamerasHitsResultsItem>? = null
)
