/*
 * Holds the tag search query and maps it to a stream of paged tags from the repository. tags()
 * watches the query state and, for each value, emits a paging flow built with cachedIn. When the
 * query text matches the last one built, it reuses that flow, so a later collector picks up the
 * already loaded pages instead of fetching again.
 */
package com.lornelix.core.ui.search_dynamic.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.tag.TagApi
import com.lornelix.core.api.tag.TagRepository
import com.lornelix.core.api.tag.TagRepositoryImpl
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Tag
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class TagSearchViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    api: TagApi = ApiClient.retrofit.create(TagApi::class.java),
    private val repository: TagRepository = TagRepositoryImpl(database, api),
) : ViewModel() {

    private var cachedTagsPair: Pair<Flow<PagingData<Tag>>, String>? = null
    /**
     * Starts empty, so the first collection of tags() loads results for the empty query.
     */
    private val queryState = MutableStateFlow("")
    val query: StateFlow<String> = queryState

    fun setQuery(value: String) {
        queryState.value = value
    }

    fun tags(): Flow<PagingData<Tag>> {
        return queryState.transformLatest {
            // Reuse the cached paging flow while the query is unchanged.
            val flow = run {
                val cachedPair = cachedTagsPair

                if (cachedPair != null && cachedPair.second == it) {
                    cachedPair.first
                } else {
                    null
                }
            } ?: run {
                // cachedIn ties the shared paging data to viewModelScope, so it lives until this
                // ViewModel is cleared. Only the newest query's flow is remembered.
                repository.getTagsPaginated(it).cachedIn(viewModelScope).also { flow ->
                    cachedTagsPair = Pair(flow, it)
                }
            }
            emitAll(flow)
        }
    }
}
