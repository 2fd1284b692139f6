package com.lornelix.core.model.video_search.response

import time.Clock
import androidx.room.Entity
import com.lornelix.core.model.video_search.request.Filters

/**
 * There is one row per distinct Filters value. The createTime default is taken when the object is
 * built, not when the row is written.
 */
@Entity(primaryKeys = ["filters"])
data class AggregatesResponseCache(
    val filters: Filters,
    val response: GroupsAggregatesResponse,
    /**
     * The time in milliseconds the given [response] was stored into cache.
     */
    val createTime: Long = Clock.now().millis,
)
