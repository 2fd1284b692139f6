/*
 * One camera's entry in a result page, with its hits and count.
 */
package com.lornelix.core.model.video_search.response

data class CamerasHitsResultsItem(
    val hits: List<HitsItem>? = null,
    val count: Int? = null,
    val name: String? = null,
    val id: String? = null
)
