package app.videosearch.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.video_search.request.FiltersConverter
import com.lornelix.core.model.video_search.response.AggregatesResponseCache
import com.lornelix.core.model.video_search.response.GroupsAggregatesResponseConverter
import kotlin.reflect.KClass

/** Room DAO for cached video-search aggregates, one row per filter set. */
internal class AggregatesResponseCacheDaoImpl(__db: RoomDatabase) : AggregatesCacheDao {
  private val database: RoomDatabase = __db
  private val filtersConverter = FiltersConverter()
  private val responseConverter = GroupsAggregatesResponseConverter()

  private val insertionAdapter = object : EntityInsertAdapter<AggregatesResponseCache>() {
    override fun createQuery(): String =
      "INSERT OR REPLACE INTO `AggregatesResponseCache` (`filters`,`response`,`createTime`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AggregatesResponseCache) {
      statement.bindText(1, filtersConverter.fromItemToJson(entity.filters))
      statement.bindText(2, responseConverter.fromItemToJson(entity.response))
      statement.bindLong(3, entity.createTime)
    }
  }

  private val deletionAdapter = object : EntityDeleteOrUpdateAdapter<AggregatesResponseCache>() {
    override fun createQuery(): String = "DELETE FROM `AggregatesResponseCache` WHERE `filters` = ?"

    override fun bind(statement: SQLiteStatement, entity: AggregatesResponseCache) {
      statement.bindText(1, filtersConverter.fromItemToJson(entity.filters))
    }
  }

  override fun insert(item: AggregatesResponseCache) {
    performBlocking(database, false, true) { connection -> insertionAdapter.insert(connection, item) }
  }

  override fun delete(item: AggregatesResponseCache) {
    performBlocking(database, false, true) { connection -> deletionAdapter.handle(connection, item) }
  }

  override fun clear() {
    performBlocking(database, false, true) { connection ->
      val statement = connection.prepare("DELETE FROM AggregatesResponseCache")
      try { statement.step() } finally { statement.close() }
    }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
