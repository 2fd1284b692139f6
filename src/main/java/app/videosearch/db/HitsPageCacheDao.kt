// Stands in for the absent Room DAO interface HitsPageCacheDao (implemented by the handwritten
// HitsPageCacheDaoImpl beside it): cached pages of video-search hits. Members: those the impl implements.
package app.videosearch.db

import androidx.room.Dao
import cache.Cache
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.response.HitsPageCache
import com.lornelix.core.model.video_search.response.SortType

@Dao
interface HitsPageCacheDao : Cache {
    fun insert(item: HitsPageCache)

    fun insertAll(vararg data: HitsPageCache)

    fun update(item: HitsPageCache)

    fun delete(item: HitsPageCache)

    /** Deletes the pages created at or before createTime. */
    fun deleteOlderThan(createTime: Long)

    /** The page cached under this key after createTime, or null. */
    fun findCache(filters: Filters, pageToken: String, pageSize: Int, sortType: SortType, createTime: Long): HitsPageCache?
}
