// Stands in for the absent Room-generated ZoomCacheDaoImpl (VMSDatabase_Impl builds it): the
// ZoomCache table behind dao.ZoomCacheDao, one zoom level per layout/tag/camera id and user.
package zoom

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.cache.ZoomCache
import dao.ZoomCacheDao
import kotlin.reflect.KClass

internal class ZoomCacheDaoImpl(private val database: RoomDatabase) : ZoomCacheDao {
  // REPLACE keeps one row per id and user; a new zoom level overwrites the old one.
  private val insertionAdapter = object : EntityInsertAdapter<ZoomCache>() {
    override fun createQuery(): String =
      "INSERT OR REPLACE INTO `ZoomCache` (`id`,`userId`,`zoomLevel`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ZoomCache) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.userId)
      statement.bindLong(3, entity.zoomLevel.toLong())
    }
  }

  override fun insert(item: ZoomCache) {
    performBlocking(database, false, true) { _connection -> insertionAdapter.insert(_connection, item) }
  }

  override fun getZoomCaches(id: String): List<ZoomCache> =
    performBlocking(database, true, false) { _connection ->
      val _stmt = _connection.prepare("SELECT * FROM ZoomCache WHERE id = ?")
      try {
        _stmt.bindText(1, id)
        val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfZoomLevel = getColumnIndexOrThrow(_stmt, "zoomLevel")
        val _result = mutableListOf<ZoomCache>()
        while (_stmt.step()) {
          _result.add(ZoomCache(id, _stmt.getText(_columnIndexOfUserId), _stmt.getLong(_columnIndexOfZoomLevel).toInt()))
        }
        _result
      } finally {
        _stmt.close()
      }
    }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
