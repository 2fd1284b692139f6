package com.lornelix.core.use_case.api.lpr

import com.lornelix.core.api.vsp.LprEventApi
import com.lornelix.core.api.vsp.LprEventRepository
import com.lornelix.core.api.vsp.LprRepositoryV3
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.copy
import com.lornelix.core.model.vsp.LprEvent
import com.lornelix.core.model.vsp.LprEventResponse
import com.lornelix.core.model.vsp.LprFilters
import com.lornelix.core.model.vsp.toLprEvents
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Use case for fetching LPR events.
 */
class GetLprEventsUseCase(
    api: LprEventApi = ApiClient.retrofit.create(LprEventApi::class.java),
    private val repository: LprEventRepository = LprRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Fetches LPR events.
     *
     * @param pageSize The maximum number of events to return.
     * @param cursor The cursor for pagination.
     * @param plateQuery The plate the events must match.
     * @param filters The filters to apply to the events.
     * @param startTime The start time for the events.
     * @param endTime The end time for the events.
     * @param includes The related data to include in the response.
     */
    suspend fun fetchLprEvents(
        pageSize: Int? = null,
        cursor: String? = null,
        plateQuery: String? = null,
        filters: LprFilters = LprFilters(),
        startTime: DateTime? = null,
        endTime: DateTime? = null,
        includes: List<LprEventResponse.Include>? = null
    ): Result<PagedResponse<LprEvent>, Exception> = withContext(dispatcher) {
        // Every failure, including from the repository call or the result mapping, is returned as
        // Result.Error instead of being thrown to the caller.
        try {
            // Null limit, cursor, sort, times and includes are passed through unchanged, so the
            // repository decides the defaults; a null cursor asks for the first page.
            val response: PagedResponse<LprEventResponse> = repository.listEvents(
                pageSize, cursor, plateQuery, filters, startTime, endTime, includes
            )!!
            // Only results are converted to LprEvent; the copy keeps the other paging fields of
            // the response, such as the next cursor, so callers can request the following page.
            val pagedResponse: PagedResponse<LprEvent> = response.copy(
                results = response.results.toLprEvents()
            )
            // An empty results list is still a success, not an error.
            Result.Success(pagedResponse)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
