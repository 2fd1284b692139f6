// Stands in for the absent Room DAO interface AggregatesCacheDao: cached video-search aggregates.
// Members: those the callers use.
package app.videosearch.db

import androidx.room.Dao
import cache.Cache
import com.lornelix.core.model.video_search.response.AggregatesResponseCache

@Dao
interface AggregatesCacheDao : Cache {
    fun insert(item: AggregatesResponseCache)

    fun delete(item: AggregatesResponseCache)
}
