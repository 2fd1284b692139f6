package com.lornelix.core.ui.dashboard.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.device.SpeakerApi
import com.lornelix.core.api.device.SpeakerQueries
import com.lornelix.core.api.device.SpeakerRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.RequestSettings
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Speaker
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.custom_sort.UpdateDeviceSortUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Dashboard Speakers.
 *
 *
 * @param api Speaker API for Speakers actions.
 * @param repository Speaker Queries Repository.
 * @param updateDeviceSortUseCase Use case to update the sort configuration.
 *
 */
class DashboardSpeakersViewModel(
    api: SpeakerApi = ApiClient.retrofit.create(SpeakerApi::class.java),
    val repository: SpeakerQueries = SpeakerRepositoryV3(api),
    sessionManager: SessionManager = SessionManager,
    private val updateDeviceSortUseCase: UpdateDeviceSortUseCase = UpdateDeviceSortUseCase(),
) : ViewModel() {
    private var pagedSpeakers: Flow<PagingData<Speaker>>? = null

    private val requestSettingsState = MutableStateFlow(
        RequestSettings(
            sortOptions = listOfNotNull(
                sessionManager.savedSortConfig?.deviceSort,
            ),
        ),
    )

    val requestSettings = requestSettingsState.asStateFlow()

    /**
     * Get the speaker list data flow.
     * @param bridgeId The bridge ID.
     * @return The flow of the speaker list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getSpeakers(bridgeId: String): Flow<PagingData<Speaker>> {
        // The first call's flow is cached and returned on later calls, so a later call's bridgeId
        // is ignored.
        return pagedSpeakers ?: requestSettings.flatMapLatest {
            repository.getSpeakersPaging(
                listOf(
                    Speaker.Include.STATUS,
                    Speaker.Include.EFFECTIVE_PERMISSIONS,
                ),
                PAGE_SIZE,
                bridgeId,
                it.searchQuery,
                it.sortOptions.firstOrNull(),
            )
        }.cachedIn(viewModelScope).also {
            pagedSpeakers = it
        }
    }

    /**
     *  Trigger update request and refresh speaker list with updated sort option.
     * @param sortOptions is current sort options used to sort the list
     */
    fun sortBy(sortOptions: List<Sort>) = viewModelScope.launch {
        // An empty list returns early, so the sort use case is not called and the settings keep
        // their sort options.
        if (sortOptions.isEmpty()) return@launch

        // The sort is passed to the use case before the settings update, so the list reloads only
        // after that call returns.
        updateDeviceSortUseCase(sortOptions[0])
        requestSettingsState.update { it.copy(sortOptions = sortOptions) }
    }

    /**
     * Save the search query for filtering speakers.
     * @param searchQuery is the search query to be optionally used during repository call
     */
    fun updateSearchQuery(searchQuery: String) = requestSettingsState.update { it.copy(searchQuery = searchQuery) }
}

private const val PAGE_SIZE = 20
