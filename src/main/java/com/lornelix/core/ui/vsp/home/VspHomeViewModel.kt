/*
 * Drives a screen that lists licence-plate events as paged data, kept in two state flows:
 * RequestState holds the query inputs and State holds UI-only flags such as open sheets, row size
 * and refresh status. On creation it fetches field values, and the events stream stays empty until
 * they are stored in RequestState. After that, every distinct RequestState emission (a new search,
 * filters or timestamp) makes flatMapLatest drop the old paging stream and start a new one. A
 * failed fetch is sent out through errors, and the remaining helpers turn events and dates into
 * display text through the readable-date use case.
 */
package com.lornelix.core.ui.vsp.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.lornelix.core.component_jetpack.row.EenEventRowData
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.vsp.LprEventCombinedData
import com.lornelix.core.model.vsp.LprEventFieldValues
import com.lornelix.core.model.vsp.LprEventResponse
import com.lornelix.core.model.vsp.LprFilters
import com.lornelix.core.use_case.api.lpr.GetLprEventFieldValuesUseCase
import com.lornelix.core.use_case.api.lpr.LprEventPagingUseCase
import com.lornelix.core.util.Result2

import app.time.ReadableDateUseCase
import app.time.SameDayChecker
import components.ImageSource
import time.Clock

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class VspHomeViewModel(
    private val getEventsPaging: LprEventPagingUseCase = LprEventPagingUseCase(),
    private val getLprEventFieldValues: GetLprEventFieldValuesUseCase = GetLprEventFieldValuesUseCase(),
    private val getReadableDate: ReadableDateUseCase = ReadableDateUseCase(),
    private val isSameDay: SameDayChecker = SameDayChecker(),
    private val sessionManager: SessionManager = SessionManager,
) : ViewModel() {

    /**
     * MutableStateFlow skips values equal to the current one, so setting identical filters or
     * search does not restart paging.
     */
    private val requestState = MutableStateFlow(RequestState())
    val requestStateFlow = requestState.asStateFlow()
    private val viewState = MutableStateFlow(State())
    val viewStateFlow = viewState.asStateFlow()
    /**
     * With no replay, an error emitted while nobody collects errors is dropped.
     */
    private val errorEvents = MutableSharedFlow<Throwable>()
    val errors = errorEvents.asSharedFlow()

    // Events are only streamed once the field values have been loaded.
    @OptIn(ExperimentalCoroutinesApi::class)
    val events = requestState.flatMapLatest { state ->
        if (state.fieldValues == null) {
            // An empty flow emits no paging data, so the list stays blank rather than querying
            // without field values.
            flow { }
        } else {
            // The paging data is cached in viewModelScope, so collectors that resubscribe share
            // pages until requestState changes.
            getEventsPaging.streamLprEvents(
                pageSize = PAGE_SIZE,
                date = state.timestamp,
                text = state.search,
                filters = state.filters,
                values = state.fieldValues,
                includes = DEFAULT_INCLUDES,
            ).cachedIn(viewModelScope)
        }
    }

    init {
        this@VspHomeViewModel.fetchFieldValues()
    }

    /**
     * Changes only the zone used for display; the instant stays the same.
     */
    fun toUserZone(dateTime: DateTime): DateTime = dateTime.withZone(sessionManager.userDateTimeZone)

    /**
     * Compares the selected query timestamp, not the latest event, against now.
     */
    fun isSameDayAsLatest(now: DateTime = Clock.now()) =
        isSameDay(requestStateFlow.value.timestamp, now)

    /**
     * Every argument defaults to null, so each call clears whichever of the three items it is not
     * given; passing only a details item closes the filter sheet and the long-press dialog.
     */
    fun updateState(
        detailsBottomSheetItem: LprEventCombinedData? = null,
        filterBottomSheetData: VspFilterData<*>? = null,
        longPressDialogData: LprEventCombinedData? = null,
    ) {
        viewState.update {
            it.copy(
                detailsBottomSheetItem = detailsBottomSheetItem,
                filterBottomSheetData = filterBottomSheetData,
                longPressDialogData = longPressDialogData,
            )
        }
    }

    /**
     * The delayed search still waiting to run, if any.
     */
    private var searchJob: Job? = null

    fun searchByPlate(query: String) {
        // Cancelling first means only the last query in a burst lands: typing "A" and then "AB"
        // 100 ms apart sends only "AB", 400 ms after the second keystroke.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
        delay(SEARCH_DELAY_MS)
        requestState.update { it.copy(search = query) }
        }
    }

    /**
     * Through updateState, this also clears the details sheet and the long-press dialog.
     */
    fun updateFilters(filter: VspFilterData<*>) = updateState(filterBottomSheetData = filter)

    /**
     * With no argument it flips the current value.
     */
    fun setBigRow(bigRow: Boolean = !viewStateFlow.value.bigRow) {
        viewState.update { it.copy(bigRow = bigRow) }
    }

    fun setFilters(filters: LprFilters) {
        requestState.update { state -> state.copy(filters = filters) }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        viewState.update { it.copy(isRefreshing = isRefreshing) }
    }

    fun setTimestamp(timestamp: DateTime) {
        // Stored in UTC, so the paging query always receives the same instant in UTC.
        requestState.update { state -> state.copy(timestamp = timestamp.withZone(DateTimeZone.UTC)) }
    }

    fun clearFilters() {
        // Resets only the timestamp and filters; the search text and field values are kept.
        requestState.update { state ->
            state.copy(
                timestamp = Clock.now(),
                filters = LprFilters()
            )
        }
    }

    /**
     * The second text is null when the event has no timestamp, and an image source is set only
     * when an https URL exists.
     */
    fun toRowItem(
        item: LprEventCombinedData,
        header: String,
        getString: (Int) -> String,
    ): EenEventRowData {
        return EenEventRowData(
            texts = EenEventRowData.Texts(
                first = header,
                second = item.event.timestamp?.let { formatDateTime(it, getString) },
                third = item.cameraName,
            ),
            previewSource = item.event.fullImage?.httpsUrl?.let { ImageSource.ShimmerUrl(it) },
            extraSource = item.event.croppedImage?.httpsUrl?.let { ImageSource.ShimmerUrl(it) },
        )
    }

    /**
     * A success stores the field values, which starts the events stream; calling again replaces
     * them and restarts it.
     */
    fun fetchFieldValues() = viewModelScope.launch {
        when (val result = getLprEventFieldValues.fetchFieldValues()) {
            is Result2.Success -> {
                requestState.update { it.copy(fieldValues = result.data) }
            }

            is Result2.Error -> {
                errorEvents.emit(result.error)
            }
        }
    }

    fun getYesterdayText(getString: (Int) -> String): String {
        // One day before the selected query timestamp, not before the current time.
        val date = requestStateFlow.value.timestamp.minusDays(1)
        return formatDate(date, getString)
    }

    fun formatDate(date: DateTime, getString: (Int) -> String): String {
        return getReadableDate(date, null, getString)
    }

    /**
     * Unlike formatDate, which passes null settings, this passes explicit TimeSettings.
     */
    fun formatDateTime(date: DateTime, getString: (Int) -> String): String {
        return getReadableDate(
            date,
            ReadableDateUseCase.TimeSettings(false, false),
            getString,
        )
    }

    companion object {
        /**
         * Number of events requested for each page.
         */
        const val PAGE_SIZE = 30

        /** Typing pause before a plate search is sent. */
        const val SEARCH_DELAY_MS = 400L
        /**
         * Extra event data requested with every page query.
         */
        val DEFAULT_INCLUDES = listOf(
            LprEventResponse.Include.FULL_IMAGE,
            LprEventResponse.Include.CROPPED_IMAGE,
            LprEventResponse.Include.LPR_DETECTION,
            LprEventResponse.Include.OBJECT_DETECTION,
            LprEventResponse.Include.VEHICLE_ATTRIBUTES,
            LprEventResponse.Include.ACCESS_TYPE,
            LprEventResponse.Include.USER_DATA,
        )
    }

    /**
     * UI-only state; changing it never restarts the paging stream.
     */
    data class State(
        val detailsBottomSheetItem: LprEventCombinedData? = null,
        val filterBottomSheetData: VspFilterData<*>? = null,
        val longPressDialogData: LprEventCombinedData? = null,
        val isRefreshing: Boolean = false,
        val bigRow: Boolean = false,
    )

    /**
     * Query inputs; any field change that makes the value unequal restarts the events stream.
     */
    data class RequestState(
        val timestamp: DateTime = Clock.now(),
        val search: String? = null,
        val fieldValues: LprEventFieldValues? = null,
        val filters: LprFilters = LprFilters(),
    )
}
