/*
 * Bundles optional filter items, aggregation settings and a selection, all defaulting to null.
 */
package com.lornelix.core.model.video_search.request

data class Filters(
    val filters: List<FiltersItem>? = null,
    val aggregations: Aggregations? = null,
    val selectedFilter: Int? = null,
    val selectedAttribute: String? = null,

    )
