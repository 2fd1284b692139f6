// Stands in for the absent Room DAO interface AggregatesCacheDao: cached video-search aggregates
// (implemented by AggregatesResponseCacheDaoImpl beside it).
// Members: those the callers use.
package app.videosearch.db

import androidx.room.Dao
import cache.Cache
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.response.AggregatesResponseCache

@Dao
interface AggregatesCacheDao : Cache {
    fun insert(item: AggregatesResponseCache)

    fun delete(item: AggregatesResponseCache)

    /** The response cached for these filters, or null. */
    fun getCached(filter: Filters): AggregatesResponseCache?
}
