/*
 * Builds a paged, searchable list of multi-cameras for a dashboard screen. A search-query state
 * flow drives the repository paging call, and each new query restarts that call. The pages are
 * cached and exposed as a state flow in the view model's scope, starting with an empty page.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.device.MultiCameraApi
import com.lornelix.core.api.device.MultiCameraQueries
import com.lornelix.core.api.device.MultiCameraRepositoryImpl
import com.lornelix.core.model.device.MultiCamera
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

class DashboardMultiCamerasViewModel(
    api: MultiCameraApi = ApiClient.retrofit.create(MultiCameraApi::class.java),
    val repository: MultiCameraQueries = MultiCameraRepositoryImpl(api),
) : ViewModel() {

    /**
     * A null query means no filter is applied.
     */
    private val searchQuery = MutableStateFlow<String?>(null)

    val searchQueries: StateFlow<String?> = searchQuery

    private var pagedMultiCameras: StateFlow<PagingData<MultiCamera>>? = null

    fun getMultiCameras(bridgeId: String?): StateFlow<PagingData<MultiCamera>> {
        // flatMapLatest cancels the previous paging stream when the query changes, so typing "ab"
        // after "a" drops the "a" results.
        val result = searchQueries.flatMapLatest { query ->
            repository.getMultiCamerasPaging(
                listOf(
                    MultiCamera.Include.STATUS,
                    MultiCamera.Include.DEVICE_INFO,
                    MultiCamera.Include.EFFECTIVE_PERMISSIONS,
                ),
                PAGE_SIZE,
                bridgeId,
                query,
            )
        }.cachedIn(viewModelScope).stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            PagingData.empty(),
        )
        pagedMultiCameras = result
        return result
    }

    /**
     * Set the search query, a blank query clears it.
     * @param query The search query.
     */
    fun setSearchQuery(query: String) {
        // For example, "  " becomes null, which requests the unfiltered list.
        searchQuery.value = if (query.isBlank()) null else query
    }
}

/**
 * The number of items asked for per page.
 */
private const val PAGE_SIZE = 20
