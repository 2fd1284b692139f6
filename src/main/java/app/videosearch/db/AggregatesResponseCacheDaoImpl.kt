// Stands in for the absent Room-generated AggregatesResponseCacheDaoImpl (VMSDatabase_Impl builds it):
// the AggregatesResponseCache table behind AggregatesCacheDao, written like HitsPageCacheDaoImpl.
package app.videosearch.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.request.FiltersConverter
import com.lornelix.core.model.video_search.response.AggregatesResponseCache
import com.lornelix.core.model.video_search.response.GroupsAggregatesResponseConverter
import kotlin.reflect.KClass

/**
 * Stores one AggregatesResponseCache row per filters value. Filters are written and looked up as
 * FiltersConverter JSON, so a lookup matches only when the serialized text is identical.
 */
internal class AggregatesResponseCacheDaoImpl(private val database: RoomDatabase) : AggregatesCacheDao {
  private val filtersConverter = FiltersConverter()
  private val responseConverter = GroupsAggregatesResponseConverter()

  /**
   * INSERT OR REPLACE makes SQLite drop a row that conflicts with a uniqueness constraint on the
   * table and then write the new one.
   */
  private val insertionAdapter = object : EntityInsertAdapter<AggregatesResponseCache>() {
    override fun createQuery(): String =
      "INSERT OR REPLACE INTO `AggregatesResponseCache` (`filters`,`response`,`createTime`) VALUES (?,?,?)"

    // The bind indices 1 to 3 follow the column order in the query text. Both must change
    // together.
    override fun bind(statement: SQLiteStatement, entity: AggregatesResponseCache) {
      statement.bindText(1, filtersConverter.fromItemToJson(entity.filters))
      statement.bindText(2, responseConverter.fromItemToJson(entity.response))
      statement.bindLong(3, entity.createTime)
    }
  }

  /**
   * Deletion matches on the filters JSON alone, so the response and createTime of the passed item
   * play no part.
   */
  private val deletionAdapter = object : EntityDeleteOrUpdateAdapter<AggregatesResponseCache>() {
    override fun createQuery(): String = "DELETE FROM `AggregatesResponseCache` WHERE `filters` = ?"

    override fun bind(statement: SQLiteStatement, entity: AggregatesResponseCache) {
      statement.bindText(1, filtersConverter.fromItemToJson(entity.filters))
    }
  }

  /**
   * Room's performBlocking is called with isReadOnly false and inTransaction true, so each write
   * runs in a writable transaction.
   */
  override fun insert(item: AggregatesResponseCache) {
    performBlocking(database, false, true) { _connection -> insertionAdapter.insert(_connection, item) }
  }

  override fun delete(item: AggregatesResponseCache) {
    performBlocking(database, false, true) { _connection -> deletionAdapter.handle(_connection, item) }
  }

  /**
   * Fulfils Cache.clear. The statement is closed in finally, so it is released even when step
   * throws.
   */
  override fun clear() {
    performBlocking(database, false, true) { _connection ->
      val _stmt = _connection.prepare("DELETE FROM AggregatesResponseCache")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The read runs read-only and outside a transaction. Only the first matching row is used, and
   * createTime is not filtered here, so judging the entry's age is left to the caller.
   */
  override fun getCached(filter: Filters): AggregatesResponseCache? =
    performBlocking(database, true, false) { _connection ->
      val _stmt = _connection.prepare("SELECT * FROM AggregatesResponseCache WHERE filters = ?")
      try {
        _stmt.bindText(1, filtersConverter.fromItemToJson(filter))
        // getColumnIndexOrThrow fails at once if the table lacks a column, rather than reading a
        // wrong index.
        val _columnIndexOfResponse = getColumnIndexOrThrow(_stmt, "response")
        val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")
        if (_stmt.step()) {
          // The caller's own filter object goes into the result instead of being decoded from the
          // stored column.
          AggregatesResponseCache(
            filter,
            responseConverter.toItemFromJson(_stmt.getText(_columnIndexOfResponse)),
            _stmt.getLong(_columnIndexOfCreateTime),
          )
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }

  companion object {
    /**
     * Returns an empty list: the DAO builds its own converters and needs none supplied by the
     * database.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
