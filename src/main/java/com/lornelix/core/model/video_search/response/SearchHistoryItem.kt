/*
 * Room entity that stores one past search title for a user.
 */
package com.lornelix.core.model.video_search.response

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows at most one row per user and title pair; an id of 0 lets Room generate
 * the key on insert.
 */
@Entity(indices = [Index(value = ["userId", "title"], unique = true)])
data class SearchHistoryItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val userId: String,
    val title: String
)
