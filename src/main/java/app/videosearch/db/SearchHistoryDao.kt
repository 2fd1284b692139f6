// Stands in for the absent Room DAO interface SearchHistoryDao (imported as history. and
// videosearch.SearchHistoryDao; its impl lives here): the user's past video searches.
// Members: those SearchHistoryDaoImpl implements.
package app.videosearch.db

import androidx.room.Dao
import com.lornelix.core.model.video_search.response.SearchHistoryItem

@Dao
interface SearchHistoryDao {
    /** The user's searches whose title contains title, newest first, at most limit. */
    suspend fun searchHistory(userId: String, title: String, limit: Int): List<SearchHistoryItem>

    fun insert(item: SearchHistoryItem)

    fun insertAll(vararg data: SearchHistoryItem)

    fun update(item: SearchHistoryItem)

    fun delete(item: SearchHistoryItem)
}
