/*
 * Wraps a single required query string for a filters request.
 */
package com.lornelix.core.model.video_search.request

data class FiltersQuery(
    val query: String,
)
