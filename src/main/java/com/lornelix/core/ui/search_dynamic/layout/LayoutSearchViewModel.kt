/*
 * Holds the layout search query and turns it into a stream of paged layouts loaded through the
 * repository. setQuery writes the query state, and layouts() follows it. For each query value,
 * layouts() switches to a paging flow for that text, reusing the last one built when the text
 * matches.
 */
package com.lornelix.core.ui.search_dynamic.layout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.layout.LayoutApi
import com.lornelix.core.api.layout.LayoutRepositoryV3
import com.lornelix.core.api.layout.LayoutsApi
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class LayoutSearchViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    api: LayoutApi = ApiClient.retrofit.create(LayoutApi::class.java),
    private val repository: LayoutsApi = LayoutRepositoryV3(database, api),
) : ViewModel() {
    companion object {
        /**
         * Includes requested by default when loading layouts.
         */
        val DEFAULT_INCLUDES = listOf(LayoutV3.Include.EFFECTIVE_PERMISSIONS)
    }

    private var cachedLayoutsPair: Pair<Flow<PagingData<LayoutV3>>, String>? = null

    /**
     * Starts empty, so collecting layouts() first loads results for the empty query. StateFlow
     * drops a value equal to the current one, so setting the same text again does not restart the
     * search.
     */
    private val queryState = MutableStateFlow("")
    val query: StateFlow<String> = queryState

    fun setQuery(value: String) {
        queryState.value = value
    }

    fun layouts(
        include: List<LayoutV3.Include> = DEFAULT_INCLUDES,
    ): Flow<PagingData<LayoutV3>> {
        // transformLatest cancels the emitAll for the previous query as soon as a new value
        // arrives. Only one pair is kept: typing "a" then "b" replaces the cache with the flow for
        // "b", so returning to "a" builds a fresh flow.
        return queryState.transformLatest {
            // Reuse the cached paging flow while the query is unchanged.
            val flow = run {
                val cachedPair = cachedLayoutsPair

                if (cachedPair != null && cachedPair.second == it) {
                    cachedPair.first
                } else {
                    null
                }
            } ?: run {
                // cachedIn keeps the loaded pages in viewModelScope, so a later collector with the
                // same query gets them without a new load.
                repository.getLayoutsPaginated(
                    it,
                    null,
                    include,
                ).cachedIn(viewModelScope).also { flow ->
                    cachedLayoutsPair = Pair(flow, it)
                }
            }

            emitAll(flow)
        }
    }
}
