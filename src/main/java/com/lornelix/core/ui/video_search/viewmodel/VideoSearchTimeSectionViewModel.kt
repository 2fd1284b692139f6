/*
 * Builds a paged video-search hit list for a time window and keeps the committed filters and the
 * draft filters that feed it. Committed filters and a reload counter are combined so that any
 * change rebuilds the pager through the repository, while drafts are only read when that rebuild
 * happens. Callers must set from and to before collecting pagingData. The view model also derives
 * chip lists from the filters and formats the window's labels.
 */
package com.lornelix.core.ui.video_search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.api.video_search.repository.HitsRepositoryV3
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView.ThumbnailItem
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup.ChipItem
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.request.attributes.Attributes.CamerasFilter
import com.lornelix.core.model.video_search.request.attributes.Attributes.LocationsFilter
import com.lornelix.core.model.video_search.request.attributes.Attributes.PersonFilter
import com.lornelix.core.model.video_search.request.attributes.Attributes.RoisFilter
import com.lornelix.core.model.video_search.request.attributes.Attributes.TagsFilter
import com.lornelix.core.model.video_search.request.attributes.Attributes.VehicleFilter
import com.lornelix.core.model.video_search.response.HitsItem
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import api.VideoSearchApiV3
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale
import kotlin.jvm.JvmOverloads

/**
 * With JvmOverloads, Java callers can pass only the database, and the repository is then built
 * from it and the default API.
 */
class VideoSearchTimeSectionViewModel @JvmOverloads constructor(database: VMSDatabase, videoSearchAPIV3: VideoSearchApiV3 = ApiClient.retrofit.create(VideoSearchApiV3::class.java), private val hitsRepository: HitsApi = HitsRepositoryV3(database, videoSearchAPIV3)) :
    ViewModel() {

    companion object {
        /**
         * These are the baseline filters: they are appended after the type filter and compared
         * against in the emptiness checks.
         */
        val defaultFilters: List<Attributes> = listOf(
            CamerasFilter(),
            TagsFilter(),
            LocationsFilter(),
            RoisFilter(),
        )
        const val timeFormat = "h a"
        const val dateFormat = "MMM dd, yyyy"
        const val PAGE_SIZE = 20
    }

    /**
     * Starts true, and createPagingFlow puts it back to true after each build, so only the build
     * that follows resetFilters passes true to the repository.
     */
    private var resetPending: Boolean = true

    /**
     * Combining two StateFlows emits at once on collection, and createPagingFlow reads these, so
     * an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var from: DateTime
    lateinit var to: DateTime
    var searchType: VideoSearchType = VideoSearchType.Person

    private val filters = MutableStateFlow<List<Attributes>>(emptyList())
    val filtersFlow: StateFlow<List<Attributes>> = filters

    /**
     * Drafts are not part of the combine, so changing them alone does not rebuild the pager; they
     * are read at the next build.
     */
    private val draftFilters = MutableStateFlow<List<Attributes>>(emptyList())
    val draftFiltersFlow: StateFlow<List<Attributes>> = draftFilters

    private val reloads = MutableStateFlow(0)

    /**
     * flatMapLatest cancels the previous pager whenever filters change to an unequal list or
     * reloads is bumped.
     */
    val pagingData: Flow<PagingData<HitsItem>> =
        combine(filtersFlow, reloads) { _, _ -> Unit }.flatMapLatest { createPagingFlow(from, to) }

    // A chip's pick rewrites the filters, which rebuilds the pager.
    val selectedChips: List<ChipItem> get() = filters.createPersonAttributeChips {}
    val draftChips: List<ChipItem>
        get() = draftFilters.value.createPersonChips() + draftFilters.value.createVehicleChips() +
                draftFilters.value.createTextChips()
    val activeChips: List<ChipItem> get() = filters.createMultiSelectChips {}
    val allChips: List<ChipItem> get() = filters.createVehicleAttributeChips {}
    val personChips: List<ChipItem> get() = filters.createPersonAttributeChips {}
    val vehicleChips: List<ChipItem> get() = filters.createVehicleAttributeChips {}

    /**
     * Only Person and Vehicle have a type filter; other types get none.
     */
    private fun createDefaultFilter(): Attributes? = when (searchType) {
        VideoSearchType.Person -> PersonFilter()
        VideoSearchType.Vehicle -> VehicleFilter()
        else -> null
    }

    /**
     * A null input gives a null output; the camera name becomes the title and the camera id the
     * subtitle.
     */
    fun mapToThumbnailItems(data: PagingData<HitsItem>?): PagingData<ThumbnailItem>? = data?.map {
        ThumbnailItem(
            id = it.id,
            title = it.cameraDetails?.cameraName,
            subTitle = it.cameraDetails?.cameraId,
            timestamp = it.timestamp,
        )
    }

    /**
     * The flag must be cleared before the bump, because the bump is what triggers createPagingFlow
     * to read it.
     */
    fun resetFilters() {
        resetPending = false
        // Bump the reload counter so the paging flow reloads the current filters without a reset
        reloads.value++
    }

    /**
     * Setting an equal list does not make the StateFlow emit, so a repeat call does not reload.
     */
    fun applyDefaultFilters() {
        filters.value = listOfNotNull(createDefaultFilter()) + defaultFilters
        draftFilters.value = emptyList()
    }

    /**
     * With searchType Person, passing [TagsFilter] stores [PersonFilter, TagsFilter], while a list
     * that already holds a VehicleFilter is kept unchanged.
     */
    fun applyFilters(filters: List<Attributes>) {
        this.filters.value = if (filters.hasPersonOrVehicleFilter())
            filters
        else listOfNotNull(createDefaultFilter()) + filters
    }

    fun setDraftFilters(filters: List<Attributes>) {
        draftFilters.value = filters
    }

    /**
     * After applyDefaultFilters for Person or Vehicle, the list holds five items against four, so
     * this returns false.
     */
    fun isFiltersEmpty(): Boolean {
        return filters.value.isEmpty() || filters.value == defaultFilters
    }

    fun isDraftEmpty(): Boolean {
        return draftFilters.value.isEmpty() || draftFilters.value == defaultFilters
    }

    /**
     * If from is 22:00 and to is 04:00 the next day, the midpoint is 01:00, so the later day is
     * shown.
     */
    fun getMidDateText(): String {
        val midMillis = (from.millis + to.millis) / 2
        return DateTime(midMillis).toString(dateFormat)
    }

    fun formatTimeRange(
        nowString: String,
        now: DateTime = DateTime.now(),
        zone: DateTimeZone = DateTimeZone.getDefault(),
        locale: Locale = Locale.getDefault(),
    ): String = buildString {
        append(from.withZone(zone).toString(timeFormat, locale))
        append(" - ")
        // A to of 14:59:59.999 becomes 15:00 and prints "3 PM", so a window starting at 14:00
        // reads "2 PM - 3 PM".
        if (to.isBefore(now)) {
            append(to.plusMillis(1).withZone(zone).toString(timeFormat, locale))
        } else {
            append(nowString)
        }
    }

    /**
     * cachedIn shares the loaded pages across collectors for as long as viewModelScope lives.
     */
    private fun createPagingFlow(from: DateTime, to: DateTime): Flow<PagingData<HitsItem>> {
        // The repository takes the end before the start; a reset skips the cache.
        val data = hitsRepository.getGroupsHitsPagingData(
            PAGE_SIZE, to, from, filters.value + draftFilters.value, !resetPending,
        ).cachedIn(viewModelScope)
        // The next load resets again unless resetFilters() asks otherwise
        resetPending = true
        return data
    }

    /**
     * Null or empty lists return false.
     */
    private fun List<Attributes>?.hasPersonOrVehicleFilter(): Boolean {
        if (this.isNullOrEmpty()) return false

        return any {
            it is PersonFilter ||
                    it is VehicleFilter
        }
    }

    fun getChipsWithListener(
        onClickListener: (VideoSearchType) -> Unit = { videoSearchType ->
            videoSearchType
        }
    ): List<ChipItem> = filters.createTypeChips(onClickListener)

    /**
     * Returns null for any type other than Person or Vehicle.
     */
    fun getChipsForType(type: VideoSearchType): List<ChipItem>? {
        return when (type) {
            VideoSearchType.Person -> personChips
            VideoSearchType.Vehicle -> vehicleChips
            else -> null
        }
    }
}
