/*
 * Rewrites a search history row found by the entity's own id, which is bound both as the new value
 * and in the WHERE clause, so the id never changes. An id with no row updates nothing, and OR
 * ABORT fails the statement on a constraint violation.
 */
package app.videosearch.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.video_search.response.SearchHistoryItem

internal class SearchHistoryUpdateAdapter : EntityDeleteOrUpdateAdapter<SearchHistoryItem>() {
  override fun createQuery(): String = "UPDATE OR ABORT `SearchHistoryItem` SET `id` = ?,`userId` = ?,`title` = ? WHERE `id` = ?"

  override fun bind(statement: SQLiteStatement, entity: SearchHistoryItem) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.userId)
    statement.bindText(3, entity.title)
    statement.bindLong(4, entity.id.toLong())
  }
}
