/*
 * Exposes a paged list of switches that follows the search text. flatMapLatest drops the previous
 * paging flow on each new query and asks the repository for pages of 20 switches with status and
 * ports included. The result is cached in viewModelScope, so new collectors share the pages
 * already loaded.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.lornelix.core.api.device.SwitchApi
import com.lornelix.core.api.device.SwitchQueries
import com.lornelix.core.api.device.SwitchRepositoryV3
import com.lornelix.core.model.device.Switch
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest

/** The switches page: the account's switches with status and ports, filtered by name as typed. */
class DashboardSwitchesViewModel(
    private val repository: SwitchQueries = SwitchRepositoryV3(ApiClient.retrofit.create(SwitchApi::class.java)),
) : ViewModel() {

    private val mutableSearchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = mutableSearchQuery

    val pagingData = mutableSearchQuery.flatMapLatest { query ->
        repository.getSwitchesPaging(listOf(Switch.Include.STATUS, Switch.Include.PORTS), 20, query.ifBlank { null })
    }.cachedIn(viewModelScope)

    fun updateSearchQuery(query: String) {
        mutableSearchQuery.value = query
    }
}
