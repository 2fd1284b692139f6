/*
 * Loads the camera filter options for a video search and exposes them as a state flow for the
 * filter bottom sheet. fetchData moves the state from Loading to Fetched or Error, then
 * setSelectedItems records the user's picks inside the Fetched state. Once filters are fetched,
 * they are not loaded again.
 */
package com.lornelix.core.ui.video_search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.VideoSearchApiV3
import com.lornelix.core.api.video_search.repository.FiltersApi
import com.lornelix.core.api.video_search.repository.FiltersRepositoryV3
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.CamerasFilterValue
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VideoSearchFilterBottomSheetDialogViewModel(
    apiV3: VideoSearchApiV3 = ApiClient.retrofit.create(VideoSearchApiV3::class.java),
    private val filtersRepository: FiltersApi = FiltersRepositoryV3(apiV3),
) : ViewModel() {
    companion object {
        private val ANY_FILTER = CamerasFilterValue("*", "Any")
    }

    private val mutableState: MutableStateFlow<FilterState> = MutableStateFlow(FilterState.Loading)
    val state: StateFlow<FilterState> = mutableState

    /**
     * Returns true while nothing has been fetched (the null case), or when the fetched list holds
     * only the "Any" entry.
     */
    fun isFilterEmpty(): Boolean = (state.value as? FilterState.Fetched)?.filters.let {
        it.isNullOrEmpty() || it == listOf(ANY_FILTER)
    }

    fun fetchData(
        type: VideoSearchType,
        filters: List<Attributes>,
        selectedAttribute: String,
    ): Job = viewModelScope.launch {
        // Filters are only loaded once
        if (mutableState.value is FilterState.Fetched) return@launch

        mutableState.value = FilterState.Loading
        try {
            val attribute = when (type) {
                VideoSearchType.Person -> Attributes.PersonFilter()
                VideoSearchType.Vehicle -> Attributes.VehicleFilter()
                else -> null
            }
            // The type attribute is null for types other than Person and Vehicle, so it is dropped
            // here.
            val allAttributes = (filters +  attribute)
                .filterNotNull()
            val camerasFilter = filtersRepository
                .getCamerasFilterValues(type.value, allAttributes, selectedAttribute)
                ?.values.orEmpty()
                .map { CamerasFilterValue(it.id, it.name.replaceFirstChar { c -> c.titlecase() }) }
            // Putting "Any" first makes it the default selection, through the default value of
            // selectedItems.
            mutableState.value = FilterState.Fetched(listOf(ANY_FILTER) + camerasFilter)
        } catch (generalError: Exception) {
            mutableState.value = FilterState.Error
        }
    }
    /**
     * Has no effect unless the filters are fetched; in Loading or Error the selection is dropped.
     */
    fun setSelectedItems (selectedItems: List<CamerasFilterValue>) {
        val currentState = mutableState.value
        if (currentState is FilterState.Fetched) {
            mutableState.value = currentState.copy(selectedItems = selectedItems)
        }
    }

    sealed class FilterState {
        object Error : FilterState()
        data class Fetched(
            val filters: List<CamerasFilterValue>,
            val selectedItems: List<CamerasFilterValue> = filters.firstOrNull()?.let { listOf(it) } ?: listOf(),
        ) : FilterState()
        object Loading : FilterState()
    }
}
