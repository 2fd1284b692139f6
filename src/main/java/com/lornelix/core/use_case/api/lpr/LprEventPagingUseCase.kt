package com.lornelix.core.use_case.api.lpr

import androidx.paging.PagingData
import com.lornelix.core.api.vsp.LprEventApi
import com.lornelix.core.api.vsp.LprEventRepository
import com.lornelix.core.api.vsp.LprRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.vsp.LprEventCombinedData
import com.lornelix.core.model.vsp.LprEventFieldValues
import com.lornelix.core.model.vsp.LprEventResponse
import com.lornelix.core.model.vsp.LprFilters
import com.lornelix.core.network.v3.ApiClient
import time.Clock
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Use case for fetching LPR events for a date.
 */
class LprEventPagingUseCase(
    api: LprEventApi = ApiClient.retrofit.create(LprEventApi::class.java),
    private val repository: LprEventRepository = LprRepositoryV3(api),
    private val sessionManager: SessionManager = SessionManager
) {
    /**
     * Stream LPR events for a date.
     *
     * @param pageSize the size of each page of results.
     * @param date the date for which to fetch events.
     * @param text the text to filter events by.
     * @param filters the filters to apply to the events.
     * @param values the values to filter events by.
     * @param includes List of objects to include in response
     */
    fun streamLprEvents(
        pageSize: Int,
        date: DateTime? = null,
        text: String? = null,
        filters: LprFilters = LprFilters(),
        values: LprEventFieldValues? = null,
        includes: List<LprEventResponse.Include>? = null
    ): Flow<PagingData<LprEventCombinedData>> {
        // The day boundaries are taken in the user's time zone, so the date's calendar day is the
        // one the user sees, not the device's or UTC's.
        val dtOrNull = date?.withZone(sessionManager.userDateTimeZone)
        // With a null date both start and end are null, so no time range is applied. Otherwise
        // start and end of that local day are converted to UTC for the request; for example, a day
        // in UTC+2 starts at 22:00 UTC of the previous day.
        return repository.getPagingEvents(
            /* pageSize */ pageSize,
            /* text */ text,
            /* filters */ filters,
            /* start */ dtOrNull?.let { Clock.startOfDay(it).withZone(DateTimeZone.UTC) },
            /* end */ dtOrNull?.let { Clock.endOfDay(it).withZone(DateTimeZone.UTC) },
            /* values */ values,
            /* includes */ includes
        )
    }
}
