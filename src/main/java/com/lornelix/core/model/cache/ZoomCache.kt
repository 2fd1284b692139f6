/*
 * Room entity storing one zoom level for each id and user pair.
 */
package com.lornelix.core.model.cache

import androidx.room.Entity

@Entity(primaryKeys = ["id", "userId"])
data class ZoomCache(
        val id: String,
        val userId: String,
        val zoomLevel: Int
)
