/*
 * Caches pages of video search hits in the HitsPageCache table through Room, keyed by filters,
 * page token, page size and sort type. Filters and the response are stored as JSON text through
 * their converters, and the sort type is stored as its constant name. Every write and lookup must
 * encode those four key values the same way to reach the same row. Writes go through
 * performBlocking as non-read-only transactions, while findCache runs read-only outside a
 * transaction. Freshness is judged by createTime: findCache skips rows at or before its cutoff,
 * and deleteOlderThan removes rows strictly before it.
 */
package app.videosearch.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.request.FiltersConverter
import com.lornelix.core.model.video_search.response.GroupsHitsResponse
import com.lornelix.core.model.video_search.response.GroupsHitsResponseConverter
import com.lornelix.core.model.video_search.response.HitsPageCache
import com.lornelix.core.model.video_search.response.SortType
import kotlin.reflect.KClass

/**
 * All three adapters bind the same four key columns in the same order, so a change to the key has
 * to be made in each of them and in queryEntry.
 */
internal class HitsPageCacheDaoImpl(__db: RoomDatabase) : HitsPageCacheDao {
  private val database: RoomDatabase
  private val insertionAdapter: EntityInsertAdapter<HitsPageCache>
  private val deletionAdapter: EntityDeleteOrUpdateAdapter<HitsPageCache>
  private val updateAdapter: EntityDeleteOrUpdateAdapter<HitsPageCache>

  /**
   * queryEntry lives in the companion object, so it reaches these converters through its dao
   * parameter.
   */
  private val filtersConverter = FiltersConverter()
  private val groupsHitsResponseConverter = GroupsHitsResponseConverter()

  init {
    this.database = __db
    this.insertionAdapter = object : EntityInsertAdapter<HitsPageCache>() {
      // OR REPLACE means a row that breaks a uniqueness constraint is overwritten instead of
      // making the insert fail.
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `HitsPageCache` (`filters`,`pageToken`,`pageSize`,`sortType`,`response`,`createTime`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: HitsPageCache) {
        statement.bindText(1, filtersConverter.fromItemToJson(entity.filters))
        statement.bindText(2, entity.pageToken)
        statement.bindLong(3, entity.pageSize.toLong())
        statement.bindText(4, sortTypeToString(entity.sortType))
        statement.bindText(5, groupsHitsResponseConverter.fromItemToJson(entity.response))
        statement.bindLong(6, entity.createTime)
      }
    }
    this.deletionAdapter = object : EntityDeleteOrUpdateAdapter<HitsPageCache>() {
      override fun createQuery(): String =
        "DELETE FROM `HitsPageCache` WHERE `filters` = ? AND `pageToken` = ? AND `pageSize` = ? AND `sortType` = ?"

      override fun bind(statement: SQLiteStatement, entity: HitsPageCache) {
        // Rows are matched on the stored JSON text, so equal Filters must always convert to
        // identical text or the delete finds nothing.
        statement.bindText(1, filtersConverter.fromItemToJson(entity.filters))
        statement.bindText(2, entity.pageToken)
        statement.bindLong(3, entity.pageSize.toLong())
        statement.bindText(4, sortTypeToString(entity.sortType))
      }
    }
    // Parameters 1 to 6 set the new values and 7 to 10 locate the row, all taken from the same
    // entity. The key columns are therefore rewritten to themselves, and only response and
    // createTime really change. A missing row updates nothing, and OR ABORT fails the statement on
    // a constraint violation.
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<HitsPageCache>() {
      override fun createQuery(): String =
        "UPDATE OR ABORT `HitsPageCache` SET `filters` = ?,`pageToken` = ?,`pageSize` = ?,`sortType` = ?,`response` = ?,`createTime` = ? WHERE `filters` = ? AND `pageToken` = ? AND `pageSize` = ? AND `sortType` = ?"

      override fun bind(statement: SQLiteStatement, entity: HitsPageCache) {
        statement.bindText(1, filtersConverter.fromItemToJson(entity.filters))
        statement.bindText(2, entity.pageToken)
        statement.bindLong(3, entity.pageSize.toLong())
        statement.bindText(4, sortTypeToString(entity.sortType))
        statement.bindText(5, groupsHitsResponseConverter.fromItemToJson(entity.response))
        statement.bindLong(6, entity.createTime)
        statement.bindText(7, filtersConverter.fromItemToJson(entity.filters))
        statement.bindText(8, entity.pageToken)
        statement.bindLong(9, entity.pageSize.toLong())
        statement.bindText(10, sortTypeToString(entity.sortType))
      }
    }
  }

  override fun delete(item: HitsPageCache) {
    performBlocking(database, false, true) { _connection ->
      deletionAdapter.handle(_connection, item)
    }
  }

  override fun insert(item: HitsPageCache) {
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, item)
    }
  }

  /**
   * The whole array is inserted in one transaction, so an exception partway leaves none of the
   * items stored.
   */
  override fun insertAll(vararg data: HitsPageCache) {
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, data)
    }
  }

  override fun update(item: HitsPageCache) {
    performBlocking(database, false, true) { _connection ->
      updateAdapter.handle(_connection, item)
    }
  }

  /**
   * The comparison is strictly less-than. With cutoff 1000, a row created at 999 is removed but
   * one created at 1000 stays. findCache with the same cutoff also misses that row, because it
   * needs createTime > 1000.
   */
  override fun deleteOlderThan(createTime: Long) {
    val _sql = "DELETE FROM HitsPageCache WHERE createTime < ?"
    return performBlocking(database, false, true) { _connection ->
      executeDeleteBefore(_sql, createTime, _connection)
    }
  }

  override fun clear() {
    val _sql = "DELETE FROM HitsPageCache"
    return performBlocking(database, false, true) { _connection ->
      executeSql(_sql, _connection)
    }
  }

  override fun findCache(
    filters: Filters,
    pageToken: String,
    pageSize: Int,
    sortType: SortType,
    createTime: Long,
  ):
      HitsPageCache? {
      // All four key values must equal the stored text and createTime must be newer than the
      // cutoff; otherwise the result is null.
      val _sql = "SELECT * FROM HitsPageCache WHERE filters = ? AND pageToken = ? AND pageSize = ? AND sortType = ? AND createTime > ?"
      return performBlocking(database, true, false) { _connection ->
        queryEntry(_sql, this, filters, pageToken, pageSize, sortType, createTime, _connection)
      }
    }

  /**
   * The when is exhaustive over the enum, so a new constant will not compile until it gets a
   * stored name here, and that name must also be added to sortTypeFromString.
   */
  private fun sortTypeToString(type: SortType): String =
    when (type) {
      SortType.TimestampDescending -> "TimestampDescending"
      SortType.TimestampAscending  -> "TimestampAscending"
    }

  /**
   * Stored text other than the two known names throws IllegalArgumentException, which escapes
   * findCache instead of counting as a miss.
   */
  private fun sortTypeFromString(s: String): SortType =
    when (s) {
      "TimestampDescending" -> SortType.TimestampDescending
      "TimestampAscending"  -> SortType.TimestampAscending
      else                  -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $s")
    }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun executeDeleteBefore(
      sql: String,
      createTime: Long,
      _connection: SQLiteConnection,
    ) {
      val _stmt = _connection.prepare(sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, createTime)
        _stmt.step()
      } finally {
        // The statement is closed in finally, so a failing bind or step still releases it.
        _stmt.close()
      }
    }

    private fun executeSql(sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryEntry(
      sql: String,
      dao: HitsPageCacheDaoImpl,
      filters: Filters,
      pageToken: String,
      pageSize: Int,
      sortType: SortType,
      createTime: Long,
      _connection: SQLiteConnection,
    ): HitsPageCache? {
      val _stmt = _connection.prepare(sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, dao.filtersConverter.fromItemToJson(filters))
        _argIndex = 2
        _stmt.bindText(_argIndex, pageToken)
        _argIndex = 3
        _stmt.bindLong(_argIndex, pageSize.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, dao.sortTypeToString(sortType))
        _argIndex = 5
        _stmt.bindLong(_argIndex, createTime)
        // Columns are looked up by name, so the SELECT * column order does not matter, and a
        // missing column throws.
        val _columnIndexOfFilters = getColumnIndexOrThrow(_stmt, "filters")
        val _columnIndexOfPageToken = getColumnIndexOrThrow(_stmt, "pageToken")
        val _columnIndexOfPageSize = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfSortType = getColumnIndexOrThrow(_stmt, "sortType")
        val _columnIndexOfResponse = getColumnIndexOrThrow(_stmt, "response")
        val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: HitsPageCache?
        if (_stmt.step()) {
          val _tmpFilters: Filters = dao.filtersConverter.toItemFromJson(
            _stmt.getText(_columnIndexOfFilters),
          )
          val _tmpPageToken: String
          _tmpPageToken = _stmt.getText(_columnIndexOfPageToken)
          val _tmpPageSize: Int
          // pageSize is stored as a 64-bit integer and narrowed back with toInt.
          _tmpPageSize = _stmt.getLong(_columnIndexOfPageSize).toInt()
          val _tmpSortType: SortType
          _tmpSortType = dao.sortTypeFromString(_stmt.getText(_columnIndexOfSortType))
          val _tmpResponse: GroupsHitsResponse = dao.groupsHitsResponseConverter.toItemFromJson(
            _stmt.getText(_columnIndexOfResponse),
          )
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = HitsPageCache(
            _tmpFilters,
            _tmpPageToken,
            _tmpPageSize,
            _tmpSortType,
            _tmpResponse,
            _tmpCreateTime,
          )
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
