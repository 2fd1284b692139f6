// Stands in for the absent Room DAO interface ZoomCacheDao (imported as dao. and zoom.ZoomCacheDao):
// the pane-column zoom level saved per layout or tag and user. Members: those the callers use.
package dao

import androidx.room.Dao
import com.lornelix.core.model.cache.ZoomCache

@Dao
interface ZoomCacheDao {
    /** Zoom entries saved for the layout or tag with this id. */
    fun getZoomCaches(id: String): List<ZoomCache>

    fun insert(item: ZoomCache)
}
