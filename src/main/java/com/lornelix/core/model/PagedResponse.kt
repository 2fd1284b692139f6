package com.lornelix.core.model

/**
 * Outer wrapper class used for paged responses.
 */
data class PagedResponse<T>(
    val nextPageToken: String? = null,
    val prevPageToken: String? = null,
    val totalSize: Int = 0,
    val results: List<T>,
)
