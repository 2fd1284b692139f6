/*
 * One aggregation bucket with nullable interval bounds, count and hit, each defaulting to null.
 */
package com.lornelix.core.model.video_search.response

data class AggregatesItem(
    val intervalBegin: String?      = null,
    val intervalEnd: String?        = null,
    val count: Int?                 = null,
    val hit: HitsItem?              = null,

)
