// Stands in for the absent Room DAO interface HitsPageCacheDao (implemented by the handwritten
// HitsPageCacheDaoImpl beside it): cached pages of video-search hits. Members: those the callers use.
package app.videosearch.db

import androidx.room.Dao
import cache.Cache
import com.lornelix.core.model.video_search.response.HitsPageCache

@Dao
interface HitsPageCacheDao : Cache {
    fun insert(item: HitsPageCache)

    fun update(item: HitsPageCache)

    fun delete(item: HitsPageCache)

    /** Deletes the pages created at or before createTime. */
    fun deleteOlderThan(createTime: Long)
}
