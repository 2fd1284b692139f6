/*
 * Deletes one search history row matched only by its id. The item's userId and title play no part,
 * so an item with an outdated title still deletes its row.
 */
package app.videosearch.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.video_search.response.SearchHistoryItem

internal class SearchHistoryDeleteAdapter : EntityDeleteOrUpdateAdapter<SearchHistoryItem>() {
  override fun createQuery(): String = "DELETE FROM `SearchHistoryItem` WHERE `id` = ?"

  override fun bind(statement: SQLiteStatement, entity: SearchHistoryItem) {
    statement.bindLong(1, entity.id.toLong())
  }
}
