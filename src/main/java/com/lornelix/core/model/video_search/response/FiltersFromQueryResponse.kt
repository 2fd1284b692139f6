/*
 * Wraps the list of filter items returned in a response.
 */
package com.lornelix.core.model.video_search.response

data class FiltersFromQueryResponse(
    val filters: List<FiltersItemResponse>
)
