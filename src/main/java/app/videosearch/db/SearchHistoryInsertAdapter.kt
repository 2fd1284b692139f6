/*
 * Inserts or replaces a search history row. nullif turns an id of 0 into NULL, so for an integer
 * primary key SQLite assigns a fresh id. A non-zero id that clashes with an existing key replaces
 * that row.
 */
package app.videosearch.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.video_search.response.SearchHistoryItem

internal class SearchHistoryInsertAdapter : EntityInsertAdapter<SearchHistoryItem>() {
  override fun createQuery(): String = "INSERT OR REPLACE INTO `SearchHistoryItem` (`id`,`userId`,`title`) VALUES (nullif(?, 0),?,?)"

  override fun bind(statement: SQLiteStatement, entity: SearchHistoryItem) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.userId)
    statement.bindText(3, entity.title)
  }
}
