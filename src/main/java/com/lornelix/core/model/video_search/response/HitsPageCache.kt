/*
 * Room entity that caches one fetched page of hits, keyed by the request that produced it.
 */
package com.lornelix.core.model.video_search.response

import androidx.room.Entity
import com.lornelix.core.model.video_search.request.Filters
import time.Clock

/**
 * A cached page is found only when filters, token, size and sort all match; createTime defaults to
 * the clock's milliseconds when the object is built.
 */
@Entity(primaryKeys = ["filters", "pageToken", "pageSize", "sortType"])
data class HitsPageCache(
    val filters: Filters,
    val pageToken: String,
    val pageSize: Int,
    val sortType: SortType,
    val response: GroupsHitsResponse,
    val createTime: Long = Clock.current.now().millis
)
