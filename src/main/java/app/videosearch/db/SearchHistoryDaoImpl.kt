/*
 * Stores and searches a user's search history rows, each with an id, userId and title, through
 * Room. Insert, delete and update hand off to the three adapter classes, and each runs through
 * performBlocking inside a write transaction. searchHistory is a suspend query run by
 * performSuspending in read-only mode, and it returns rows with the highest id first.
 */
package app.videosearch.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.lornelix.core.model.video_search.response.SearchHistoryItem
import kotlin.reflect.KClass

internal class SearchHistoryDaoImpl(__db: RoomDatabase) : SearchHistoryDao {
  private val database: RoomDatabase
  private val insertionAdapter: EntityInsertAdapter<SearchHistoryItem>
  private val deletionAdapter: EntityDeleteOrUpdateAdapter<SearchHistoryItem>
  private val updateAdapter: EntityDeleteOrUpdateAdapter<SearchHistoryItem>

  init {
    this.database = __db
    this.insertionAdapter = SearchHistoryInsertAdapter()
    this.deletionAdapter = SearchHistoryDeleteAdapter()
    this.updateAdapter = SearchHistoryUpdateAdapter()
  }

  override suspend fun searchHistory(
    userId: String,
    title: String,
    limit: Int,
  ):
      List<SearchHistoryItem> {
      // This is a substring match. A title of "cat" becomes the pattern %cat%, which matches "Cats
      // video" because SQLite LIKE ignores ASCII case by default. A % or _ inside the title also
      // acts as a wildcard. A limit of 0 gives an empty list.
      val _sql = "SELECT * FROM SearchHistoryItem WHERE userId = ? AND title LIKE '%' || ? || '%' ORDER BY id DESC LIMIT ?"
      return performSuspending(database, true, false) { _connection ->
        querySearchHistory(_sql, userId, title, limit, _connection)
      }
    }

  override fun delete(item: SearchHistoryItem) {
    performBlocking(database, false, true) { _connection ->
      deletionAdapter.handle(_connection, item)
    }
  }

  override fun insert(item: SearchHistoryItem) {
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, item)
    }
  }

  /**
   * All items go in within one transaction, so a failure partway rolls back every insert in the
   * call.
   */
  override fun insertAll(vararg data: SearchHistoryItem) {
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, data)
    }
  }

  override fun update(item: SearchHistoryItem) {
    performBlocking(database, false, true) { _connection ->
      updateAdapter.handle(_connection, item)
    }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun querySearchHistory(
      sql: String,
      userId: String,
      title: String,
      limit: Int,
      _connection: SQLiteConnection,
    ): List<SearchHistoryItem> {
      val _stmt = _connection.prepare(sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, title)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
        // Every matching row is collected in the query's order; when nothing matches, the result
        // is an empty list rather than null.
        val _result = mutableListOf<SearchHistoryItem>()
        while (_stmt.step()) {
          val _item: SearchHistoryItem
          val _tmpId: Int
          // The id is stored as a 64-bit integer and narrowed with toInt.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _item = SearchHistoryItem(_tmpId, _tmpUserId, _tmpTitle)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
