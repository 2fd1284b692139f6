package com.lornelix.core.api.vsp

import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.copy
import com.lornelix.core.model.vsp.LprEventCombinedData
import com.lornelix.core.model.vsp.LprEventFieldValues
import com.lornelix.core.model.vsp.LprEventResponse
import com.lornelix.core.model.vsp.LprFilters
import com.lornelix.core.use_case.api.lpr.GetLprEventsUseCase
import com.lornelix.core.util.Result2 as Result
import org.joda.time.DateTime

/**
 * Implementation of [EenPagingSource] to load LPR events with API call. Emits [LprEventCombinedData] objects.
 *
 * @param pageSize The number of items to load per page.
 * @param plateQuery Filter LPR results by their plate value.
 * @param filters Filter the results based on the values of these [LprFilters].
 * @param startTime The start time of returned results.
 * @param endTime The end time of returned results.
 * @param fieldValues Allow to fetch names of values from their id. If null, No name will be fetched and `name` field of
 * [LprEventCombinedData] object will be always a null value.
 * @param includes Allows for loading more details of the object.
 */
class LprEventPagingSource(
    pageSize: Int? = null,
    val plateQuery: String? = null,
    val filters: LprFilters = LprFilters(),
    val startTime: DateTime? = null,
    val endTime: DateTime? = null,
    val fieldValues: LprEventFieldValues? = null,
    val includes: List<LprEventResponse.Include>? = null,
    private val getEvents: GetLprEventsUseCase = GetLprEventsUseCase(),
) : EenPagingSource<LprEventCombinedData>(pageSize) {

    override suspend fun fetchPage(
        cursor: String, pageSize: Int
    ): PagedResponse<LprEventCombinedData> {
        // An empty cursor marks the first page and is sent as null, so no empty cursor parameter
        // goes to the API.
        val c = cursor.ifEmpty { null }

        val response = getEvents.fetchLprEvents(
            pageSize = pageSize,
            cursor = c,
            plateQuery = plateQuery,
            filters = filters,
            startTime = startTime,
            endTime = endTime,
            includes = includes
        )

        // A failed fetch is thrown instead of returned, so the paging machinery turns it into a
        // load error state.
        when (response) {
            is Result.Success ->
                response.data.apply {
                    // Keeps the response's paging fields and swaps only the data, so the next-page
                    // cursor survives the mapping.
                    return copy(
                        results = results.map {
                            // Every item carries the page's total size, and the camera name is
                            // looked up from the actor id only when field values were given;
                            // otherwise it is null.
                            LprEventCombinedData(
                                totalSize,
                                it,
                                fieldValues?.getCameraName(it.actorId)
                            )
                        })
                }

            is Result.Error -> throw response.error
        }
    }
}
