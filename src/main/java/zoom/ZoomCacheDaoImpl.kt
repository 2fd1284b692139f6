package zoom

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.lornelix.core.model.cache.ZoomCache
import dao.ZoomCacheDao
import kotlin.reflect.KClass

/** Room DAO for the zoom level (cameras per row) a user picked for a layout or tag page. */
internal class ZoomCacheDaoImpl(__db: RoomDatabase) : ZoomCacheDao {
  private val database: RoomDatabase = __db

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
    performBlocking(database, false, true) { connection -> insertionAdapter.insert(connection, item) }
  }

  override fun getZoomCaches(id: String): List<ZoomCache> =
    performBlocking(database, true, false) { connection ->
      val statement = connection.prepare("SELECT * FROM ZoomCache WHERE id = ?")
      try {
        statement.bindText(1, id)
        val idColumn = getColumnIndexOrThrow(statement, "id")
        val userColumn = getColumnIndexOrThrow(statement, "userId")
        val zoomColumn = getColumnIndexOrThrow(statement, "zoomLevel")
        buildList {
          while (statement.step()) {
            add(ZoomCache(statement.getText(idColumn), statement.getText(userColumn), statement.getLong(zoomColumn).toInt()))
          }
        }
      } finally {
        statement.close()
      }
    }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
