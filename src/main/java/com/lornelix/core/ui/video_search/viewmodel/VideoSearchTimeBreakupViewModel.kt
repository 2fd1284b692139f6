/*
 * Holds the state behind a video search screen as StateFlows: the chosen date, built-in filters,
 * user filters parsed from a text query, per-hour aggregates, recent search titles and a
 * refreshing flag. Repositories are passed in, or built from the database and a Retrofit API by
 * default. Filter changes mostly end in refreshDateTime, which re-emits the date so observers can
 * re-run fetchAggregates and getHitsPagingData. Those two calls send the built-in filters, the
 * type attribute for searchType and the user filters together. They share refreshStatus:
 * resetCacheFlags marks a refresh and clears per-item flags, fetchAggregates ends the refresh, and
 * getHitsPagingData reads and sets an item's flag.
 */
package com.lornelix.core.ui.video_search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.lornelix.core.api.video_search.repository.AggregatesRepositoryV3
import com.lornelix.core.api.video_search.repository.GroupsAggregatesApi
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.api.video_search.repository.HitsRepositoryV3
import com.lornelix.core.api.video_search.repository.LocalSearchHistoryRepository
import com.lornelix.core.api.video_search.repository.SearchHistoryApi
import com.lornelix.core.api.video_search.repository.FiltersRepositoryV3
import com.lornelix.core.api.video_search.repository.FiltersApi
import com.lornelix.core.component.thumbnail.EenThumbnailRecyclerView
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager
import com.lornelix.core.component.video_search.EenSearchHistoryRecyclerView
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.AggregatesItem
import com.lornelix.core.model.video_search.response.HitsItem
import com.lornelix.core.model.video_search.response.SearchHistoryItem
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.ThrowableResult
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import api.VideoSearchApiV3
import com.lornelix.core.model.video_search.request.TimeInterval
import kotlin.coroutines.CoroutineContext

class VideoSearchTimeBreakupViewModel
    @JvmOverloads
    constructor(
        database: VMSDatabase,
        videoSearchAPIV3: VideoSearchApiV3 = ApiClient.retrofit.create(VideoSearchApiV3::class.java),
        private val hitsRepository: HitsApi = HitsRepositoryV3(database, videoSearchAPIV3),
        private val aggregatesRepository: GroupsAggregatesApi =
            AggregatesRepositoryV3(database, videoSearchAPIV3),
        private val filtersRepository: FiltersApi = FiltersRepositoryV3(videoSearchAPIV3),
        private val searchHistoryRepository: SearchHistoryApi = LocalSearchHistoryRepository(database),
    ) : ViewModel() {
        var cacheEnabled = false
        var searchType = VideoSearchType.Person

        // One of the three conditions isSearchReady checks.
        var canSearch = true

        private val dateTimeState = MutableStateFlow<DateTime?>(null)
        val dateTime: StateFlow<DateTime?> = dateTimeState

        private val filtersState = MutableStateFlow(DEFAULT_FILTERS)

        val filters: StateFlow<List<Attributes>> = filtersState

        private val userFiltersState = MutableStateFlow<List<Attributes>>(emptyList())
        val userFilters: StateFlow<List<Attributes>> = userFiltersState

        private val aggregatesState = MutableStateFlow<ThrowableResult<List<AggregatesItem>>>(ThrowableResult.Loading)
        val aggregates: StateFlow<ThrowableResult<List<AggregatesItem>>> = aggregatesState

        private val searchTitlesState = MutableStateFlow<ThrowableResult<List<String>>>(ThrowableResult.Loading)
        val searchTitles: StateFlow<ThrowableResult<List<String>>> = searchTitlesState

        private val refreshingState = MutableStateFlow(false)
        val refreshing: StateFlow<Boolean> = refreshingState

        // Replaced as a whole through copy, never mutated in place.
        private var refreshStatus = RefreshStatus()

        // True only for an empty list or one equal to DEFAULT_FILTERS in the same order; any extra
        // or reordered entry makes it false.
        fun isUserFilterDefault() = userFiltersState.value.isEmpty() || userFiltersState.value == DEFAULT_FILTERS

        fun setDateTime(dateTime: DateTime) {
            this.dateTimeState.value = dateTime
        }

        fun fetchAggregates(dateTime: DateTime) =
            viewModelScope.launch {
                // Loading is emitted on every call, so the UI sees a loading state before each
                // result or error.
                aggregatesState.emit(ThrowableResult.Loading)
                try {
                    // For Person with filtersState at DEFAULT_FILTERS and no user filters, this
                    // sends the four defaults plus one PersonFilter, five entries in all.
                    val filters =
                        filtersState.value.toMutableList().apply {
                            createDefaultAttributes()?.let { add(it) }
                        } + userFiltersState.value
                    val response =
                        aggregatesRepository
                            .getGroupsAggregatesForWholeDay(
                                "", PAGE_SIZE, dateTime, TimeInterval(1, TimeInterval.TimeUnit.Hour), filters,
                                refreshStatus.isRefreshing,
                            )?.results.orEmpty()
                            .filterNot {
                                // Drops buckets counting zero; a bucket with a null count is kept,
                                // since null never equals 0.
                                it.count?.toInt() == 0
                            }
                    aggregatesState.emit(ThrowableResult.Success(response))
                } catch (t: Throwable) {
                    // Any Throwable, cancellation included, becomes an Error state instead of
                    // leaving Loading in place.
                    aggregatesState.emit(ThrowableResult.Error(t))
                }
                // Refreshing ends once the aggregates have been fetched.
                refreshStatus = refreshStatus.copy(isRefreshing = false)
            }

        fun filterSearchHistory(
            items: List<EenSearchHistoryRecyclerView.Item>,
            query: String,
        ) = items.filter {
            // Case-insensitive substring match; an empty query keeps every item.
            it.title.lowercase().contains(query.lowercase())
        }

        // False when no CamerasFilter is present or every one has an empty camera list.
        fun hasSelectedCameras() = filtersState.value.any { it is Attributes.CamerasFilter && it.cameras.isNotEmpty() }

        fun getAggregatesFlow(): StateFlow<ThrowableResult<List<AggregatesItem>>> = aggregates

        // Text and any other type add no attribute, so callers drop the null.
        fun createDefaultAttributes(type: VideoSearchType = searchType): Attributes? =
            when (type) {
                VideoSearchType.Person -> Attributes.PersonFilter()
                VideoSearchType.Vehicle -> Attributes.VehicleFilter()
                else -> null
            }

        fun getCamerasChipItems(onClickListener: (VideoSearchType) -> Unit = {}) =
            filtersState.createTypeChips(onClickListenerType = onClickListener)

        // A getter, so a new chip list is built on every read; each chip click calls
        // refreshDateTime.
        val camerasPersonChipItems get() = filtersState.createPersonAttributeChips { refreshDateTime() }

        val camerasVehicleChipItems get() = filtersState.createVehicleAttributeChips { refreshDateTime() }

        fun getCamerasChipItemsFor(type: VideoSearchType) =
            when (type) {
                VideoSearchType.Person -> camerasPersonChipItems
                VideoSearchType.Vehicle -> camerasVehicleChipItems
                else -> null
            }

        fun getDateTimeFlow(): StateFlow<DateTime?> = dateTime

        fun getFiltersFlow(): StateFlow<List<Attributes>> = filters

        // Removes only entries equal to a default-constructed PersonFilter or VehicleFilter; a
        // person or vehicle filter with any attribute set stays.
        fun getNonDefaultFilters() = filtersState.value.filterNot { it == Attributes.PersonFilter() || it == Attributes.VehicleFilter() }

        fun getHitsPagingData(item: EenThumbnailRecyclerView.Item): Flow<PagingData<HitsItem>?> {
            // With no interval begin or end, the result is a flow that emits a single null and no
            // request is made.
            val startTime = item.intervalBegin ?: return flowOf(null)
            val endTime = item.intervalEnd ?: return flowOf(null)

            val fromApi =
                refreshStatus.let { refreshStatus ->
                    // Fetch from api if this item was never set to use cache or when its marked "true".
                    !refreshStatus.useCacheForItem.containsKey(item) ||
                        (refreshStatus.useCacheForItem[item] == true)
                }
            // Built the same way as in fetchAggregates, so hits and aggregates use the same filter
            // set.
            val items =
                filtersState.value.toMutableList().apply {
                    createDefaultAttributes()?.let { add(it) }
                } + userFiltersState.value

            // The repository takes the end before the start.
            val flow = hitsRepository.getGroupsHitsPagingData(PAGE_SIZE, endTime, startTime, items, !fromApi)

            // Mark the item so that later requests for it also fetch from the API.
            refreshStatus =
                refreshStatus.copy(
                    useCacheForItem =
                        refreshStatus.useCacheForItem.toMutableMap().apply {
                            // Runs after the flow is built, so this call used the old flag; a flag
                            // set false by resetCacheFlags affects only the next request for the
                            // item.
                            put(item, true)
                        },
                )

            return flow
        }

        fun getLatestSearchHistoryTitles(
            clientId: String? = SessionManager.userV3?.id,
            query: String = "",
            limit: Int = 4,
        ) = viewModelScope.launch {
            searchTitlesState.emit(ThrowableResult.Loading)
            try {
                // With no account id the coroutine ends and searchTitles stays Loading.
                val accountId = clientId ?: return@launch
                val titles = searchHistoryRepository.getSearchHistory(accountId, query, limit).orEmpty()
                searchTitlesState.emit(ThrowableResult.Success(titles))
            } catch (e: Exception) {
                searchTitlesState.emit(ThrowableResult.Error(e))
            }
        }

        // Same chips as camerasPersonChipItems, also rebuilt on each read.
        val personChipItems get() = filtersState.createPersonAttributeChips(onClickListener = { refreshDateTime() })

        // Chips come only from the user filters, in person, vehicle, text order.
        fun getCombinedChipItems() =
            userFiltersState.value.createPersonChips() + userFiltersState.value.createVehicleChips() + userFiltersState.value.createTextChips()

        fun getUserFiltersFlow(): StateFlow<List<Attributes>> = userFilters

        fun getSearchTitlesFlow() = searchTitles

        val sharedChipItems get() = filtersState.createMultiSelectChips(onClickListener = { refreshDateTime() })

        val vehicleChipItems get() = filtersState.createVehicleAttributeChips(onClickListener = { refreshDateTime() })

        fun getRefreshingFlow(): StateFlow<Boolean> = refreshing

        // Wraps each hit in a page item one to one, keeping paging order.
        fun mapHitsItemFlowToViewPagerItemFlow(pagingDataFlow: Flow<PagingData<HitsItem>>): Flow<PagingData<EenThumbnailViewPager.PageItem>> =
            pagingDataFlow.map { pagingDataHitsItem ->
                pagingDataHitsItem.map { hitsItem -> EenThumbnailViewPager.PageItem(hitsItem) }
            }

        fun resetCacheFlags() {
            // Every known item is set to false, so the next getHitsPagingData call for each passes
            // true as its last argument; items never requested stay absent from the map.
            val newCache =
                refreshStatus.useCacheForItem.map { (key, _) ->
                    key to false
                }.toMap()

            refreshStatus =
                refreshStatus.copy(
                    useCacheForItem = newCache,
                    isRefreshing = true,
                )

            // Updates the date so observers fetch again while isRefreshing is true.
            refreshDateTime()
        }

        fun refreshDateTime() {
            // Writes null and then the old value back; assigning an equal value to a StateFlow
            // alone would not emit anything.
            val value = dateTimeState.value
            dateTimeState.value = null
            dateTimeState.value = value
        }

        fun updateCamerasFilter(camerasFilter: Attributes.CamerasFilter) {
            filtersState.apply {
                // Replaces every CamerasFilter entry and keeps positions; if none exists, the list
                // is left as it was.
                value = value.map { filter -> if (filter is Attributes.CamerasFilter) camerasFilter else filter }
            }
        }

        fun resetFilters() {
            // The type attribute goes first, so for Person the list has five entries and no longer
            // equals DEFAULT_FILTERS.
            filtersState.value = listOfNotNull(createDefaultAttributes(searchType)) + DEFAULT_FILTERS
            userFiltersState.value = emptyList()
            refreshDateTime()
        }

        fun setFilters(filters: List<Attributes>) {
            // Sets the list without refreshDateTime, so nothing is fetched again until the date
            // changes.
            filtersState.value = filters
        }

        fun setFiltersFromQuery(
            query: String,
            dateTime: DateTime? = null,
        ) = viewModelScope.launch {
            try {
                // A null response leaves all state unchanged.
                val response = filtersRepository.getFiltersFromQuery(query) ?: return@launch
                userFiltersState.value =
                    response.filters.mapNotNull {
                        when (it.type) {
                            VideoSearchType.Person.value -> Gson().fromJson(it.attributes?.toString(), Attributes.PersonFilter::class.java)
                            VideoSearchType.Vehicle.value -> Gson().fromJson(it.attributes?.toString(), Attributes.VehicleFilter::class.java)
                            VideoSearchType.Text.value -> Gson().fromJson(it.attributes?.toString(), Attributes.TextFilter::class.java)
                            else -> null
                        }
                    }

                // A given date is set directly; without one, the current date is re-emitted so
                // results follow the new filters.
                if (dateTime != null) {
                    dateTimeState.value = dateTime
                } else {
                    refreshDateTime()
                }
            } catch (e: Exception) {
                // Ignore
            }
        }

        fun setUserFilters(filters: List<Attributes>) {
            // Like setFilters, this does not refresh the date.
            userFiltersState.value = filters
        }

        fun setRefreshing(refresh: Boolean) {
            refreshingState.value = refresh
        }

        fun insertFilters(
            filters: List<Attributes>,
            position: Int = 0,
        ) {
            filtersState.value =
                filtersState.value.toMutableList().apply {
                    // Position must be between 0 and the list size, or addAll throws
                    // IndexOutOfBoundsException.
                    this.addAll(position, filters)
                }
        }

        fun addSearchHistoryItem(
            clientId: String? = SessionManager.userV3?.id,
            title: String,
            coroutineContext: CoroutineContext = Dispatchers.Default,
        ) {
            // Runs on Dispatchers.Default unless another context is passed; with no account id
            // nothing is saved.
            viewModelScope.launch(coroutineContext) {
                val accountId = clientId ?: return@launch
                val searchHistoryItem = SearchHistoryItem(userId = accountId, title = title)
                searchHistoryRepository.saveSearchHistoryItem(searchHistoryItem)
            }
        }

        // True only when both filter lists are empty or default and canSearch is set.
        fun isSearchReady() = hasNoFilters() && isUserFilterDefault() && canSearch

        fun hasNoFilters() = filtersState.value.isEmpty() || filtersState.value == DEFAULT_FILTERS

        // Holds the refresh flag and per-item flags together, so they are replaced as one value.
        data class RefreshStatus(
            val isRefreshing: Boolean = false,
            // Items fetched through getHitsPagingData are set to "[item]=true";
            // [resetCacheFlags] sets them back to false.
            val useCacheForItem: Map<EenThumbnailRecyclerView.Item, Boolean> = emptyMap(),
        )

        companion object {
            /**
             * Page size for both the aggregates request and hits paging.
             */
            const val PAGE_SIZE = 4

            /**
             * Four filters that count as no filter in hasNoFilters and isUserFilterDefault; the
             * starting value of filtersState.
             */
            val DEFAULT_FILTERS: List<Attributes> = listOf(Attributes.CamerasFilter(), Attributes.TagsFilter(), Attributes.LocationsFilter(), Attributes.RoisFilter())
        }
    }
