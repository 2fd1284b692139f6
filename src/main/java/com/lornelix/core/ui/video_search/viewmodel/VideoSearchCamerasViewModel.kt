/*
 * Holds the state of a camera video search: an optional search date-time and a list of filter
 * attributes, each exposed read-only as a StateFlow. The filter methods edit the list, and the
 * chip builders are given refreshDateTime as a callback so that a chip change re-emits the
 * date-time. searchCameras reads both values when it is called and gets paged camera hits from the
 * hits repository, or a null page until a date-time is set. mapCamerasHitsToViewPagerItems then
 * turns each paged item into a thumbnail item built from its first hit.
 */
package com.lornelix.core.ui.video_search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.map
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.api.video_search.repository.HitsRepositoryV3
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.CamerasHitsResultsItem
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import org.joda.time.DateTime
import api.VideoSearchApiV3

class VideoSearchCamerasViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    videoSearchAPIV3: VideoSearchApiV3 = ApiClient.retrofit.create(VideoSearchApiV3::class.java),
    private val hitsRepository: HitsApi = HitsRepositoryV3(database, videoSearchAPIV3)
) : ViewModel() {
    private val dateTimeState = MutableStateFlow<DateTime?>(null)
    val dateTimeFlow: StateFlow<DateTime?> = dateTimeState

    /**
     * Starts from the shared companion list. Updates always assign a new list, so that list is
     * never changed.
     */
    private val filtersState = MutableStateFlow(defaultFilters)
    val filtersFlow: StateFlow<List<Attributes>> = filtersState

    fun resetFilters() {
        // The date-time is re-emitted because the filters changed and any search that is shown is
        // out of date.
        filtersState.value = defaultFilters
        refreshDateTime()
    }

    fun addFilters(filters: List<Attributes>, index: Int = 0) {
        val newFilters = filtersState.value.toMutableList().apply {
            // addAll throws IndexOutOfBoundsException unless index is between 0 and the current
            // size. With the four default filters and index 0, the new filters come before them.
            addAll(index, filters)
        }
        filtersState.value = newFilters
    }

    fun setDateTime(dateTime: DateTime) {
        dateTimeState.value = dateTime
    }

    /**
     * Get the filter [Attributes] for the given [VideoSearchType]. If not applicable [null] is returned.
     */
    fun attributesForType(type: VideoSearchType): Attributes? {
        return when (type) {
            VideoSearchType.Person -> Attributes.PersonFilter()
            VideoSearchType.Vehicle -> Attributes.VehicleFilter()
            else -> null
        }
    }

    fun getChipItems(
        onClickListener: (VideoSearchType) -> Unit = { }
    ): List<EenVideoSearchFilterChipGroup.ChipItem> {
        return filtersState.createTypeChips(onClickListener)
    }

    fun getChipItemsForType(type: VideoSearchType): List<EenVideoSearchFilterChipGroup.ChipItem>? {
        return when (type) {
            VideoSearchType.Person -> getPersonChipItems()
            VideoSearchType.Vehicle -> getVehicleChipItems()
            else -> null
        }
    }

    // Filters other than the empty person and vehicle filters
    fun getOtherFilters(): List<Attributes> {
        return filtersState.value.filter {
            // Compares with equals, so only filters equal to a newly built empty PersonFilter or
            // VehicleFilter are dropped.
            it != Attributes.PersonFilter() && it != Attributes.VehicleFilter()
        }
    }

    // Emits a single null when no date and time has been set yet
    fun searchCameras(): Flow<PagingData<CamerasHitsResultsItem>?> {
        val dateTime = dateTimeState.value
        return if (dateTime != null) {
            // The search covers the set date-time and the moment one day before it. For example,
            // 10:00 on one day and 10:00 on the day before.
            hitsRepository.getCamerasHitsPagingData(15, dateTime, dateTime.minusDays(1), filtersState.value)
        } else {
            flowOf(null)
        }
    }

    fun getPersonChipItems(): List<EenVideoSearchFilterChipGroup.ChipItem> {
        // The callback re-emits the date-time when a chip changes, so collectors run the search
        // again.
        return filtersState.createPersonAttributeChips { refreshDateTime() }
    }

    fun getVehicleChipItems(): List<EenVideoSearchFilterChipGroup.ChipItem> {
        return filtersState.createVehicleAttributeChips { refreshDateTime() }
    }

    fun mapCamerasHitsToViewPagerItems(
        data: PagingData<CamerasHitsResultsItem>?
    ): PagingData<EenThumbnailGridRecyclerView.ThumbnailItem>? {
        // Items are mapped lazily as pages load. A null input gives a null result.
        return data?.map {
            // firstOrNull() yields null for both a null and an empty hits list.
            val firstHit = it.hits?.firstOrNull()
            val cameraDetails = firstHit?.cameraDetails
            EenThumbnailGridRecyclerView.ThumbnailItem(
                id = firstHit?.id,
                title = cameraDetails?.cameraName,
                subTitle = cameraDetails?.cameraId,
                timestamp = firstHit?.timestamp,
                count = it.count
            )
        }
    }

    // Re-emits the current date and time so collectors reload
    fun refreshDateTime() {
        val dateTime = dateTimeState.value
        // A StateFlow does not emit when it is given a value equal to the current one. Passing
        // through null first makes the reassignment emit. While the value is null, searchCameras
        // yields a null page. If no date-time was set, both assignments leave the state unchanged.
        dateTimeState.value = null
        dateTimeState.value = dateTime
    }

    companion object {
        /**
         * Kept in the companion, so every instance starts from and resets to this same list.
         */
        val defaultFilters = listOf(
            Attributes.CamerasFilter(),
            Attributes.TagsFilter(),
            Attributes.LocationsFilter(),
            Attributes.RoisFilter()
        )
    }
}
