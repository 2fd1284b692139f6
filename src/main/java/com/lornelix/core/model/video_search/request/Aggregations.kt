/*
 * Carries one required time-interval string that sets how search results are aggregated.
 */
package com.lornelix.core.model.video_search.request

data class Aggregations(
    val timeInterval: String,
)
