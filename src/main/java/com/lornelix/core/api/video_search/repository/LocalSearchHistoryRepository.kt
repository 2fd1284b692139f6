/*
 * Saves and reads search history through a SearchHistoryDao, taken from the database unless one is
 * passed in; reads return only the titles of matching rows.
 */
package com.lornelix.core.api.video_search.repository

import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.video_search.response.SearchHistoryItem
import app.videosearch.db.SearchHistoryDao

class LocalSearchHistoryRepository(
    private val database: VMSDatabase,
    private val searchHistoryDao: SearchHistoryDao = database.getSearchHistoryDao(),
) : SearchHistoryApi {
    /**
     * Items with an empty title are dropped without error and never reach the DAO.
     */
    override suspend fun saveSearchHistoryItem(item: SearchHistoryItem) {
        if (item.title.isNotEmpty()) {
            searchHistoryDao.insert(item)
        }
    }

    override suspend fun getSearchHistory(userId: String, query: String, limit: Int): List<String> {
        return searchHistoryDao.searchHistory(userId, query, limit).map { it.title }
    }
}
