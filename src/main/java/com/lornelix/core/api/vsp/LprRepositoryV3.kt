/*
 * Translates LPR event requests into LprEventApi calls. Filter lists are flattened into
 * comma-separated strings, the plate query gets a trailing wildcard, and user-data filters become
 * prefixed key/value pairs. getPagingEvents wraps LprEventPagingSource in a Paging Pager.
 */
package com.lornelix.core.api.vsp

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.vsp.LprEventCombinedData
import com.lornelix.core.model.vsp.LprEventFieldValues
import com.lornelix.core.model.vsp.LprEventFieldValuesResponse
import com.lornelix.core.model.vsp.LprEventResponse
import com.lornelix.core.model.vsp.LprFilters
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

internal class LprRepositoryV3(
    private val lprApi: LprEventApi,
) : LprEventRepository {

    companion object {
        const val wildcard = "*"
        const val userDataPrefix = "data.een.userData.v1."

        @JvmStatic
        fun includeName(include: LprEventResponse.Include): String = include.value
    }

    /**
     * The !! throws a NullPointerException if the API returns null, so callers never receive null.
     */
    override suspend fun getFieldValues(): LprEventFieldValuesResponse =
        lprApi.listFieldValues()!!

    /**
     * A filter list that joins to an empty string is sent as null rather than "". Cameras [a, b]
     * become "<CAMERA apiValue>:a,<CAMERA apiValue>:b". An empty plateQuery is also sent as null,
     * while "ABC" is sent as "ABC*". A null API result throws, as in getFieldValues.
     */
    override suspend fun listEvents(
        pageSize: Int?,
        cursor: String?,
        plateQuery: String?,
        filters: LprFilters,
        startTime: DateTime?,
        endTime: DateTime?,
        includes: List<LprEventResponse.Include>?
    ): PagedResponse<LprEventResponse> =
        lprApi.listEvents(
            /* pageSize */ pageSize,
            /* cursor */ cursor,
            /* plateQuery */ plateQuery?.takeUnless { it.isEmpty() }?.let { it + wildcard },
            /* actors */ filters.cameras.map {
                "${LprEventFieldValuesResponse.Actor.Type.CAMERA.apiValue}:$it"
            }
                .joinToString(",") { it }
                .takeUnless { it.isEmpty() },
            /* makes */ filters.makes.joinToString(",") { it }
                .takeUnless { it.isEmpty() },
            /* colors */ filters.colors.joinToString(",") { it }
                .takeUnless { it.isEmpty() },
            /* bodyTypes */ filters.bodyType.joinToString(",") { it }
                .takeUnless { it.isEmpty() },
            /* accessTypes */ filters.accessType.joinToString(",") { it }
                .takeUnless { it.isEmpty() },
            /* directions */ filters.direction,
            /* userData */ filters.userData.mapNotNull {
                // An entry is kept only if it splits into exactly two non-empty parts around '/'.
                // "zone/north" becomes the key userDataPrefix + "zone" with the value "north",
                // while "a/b/c" and "/x" are dropped. If two entries share a key, toMap keeps the
                // last value.
                val parts = it.split('/')
                if (parts.size == 2 && parts[0].isNotEmpty() && parts[1].isNotEmpty()) {
                    userDataPrefix + parts[0] to parts[1]
                } else {
                    null
                }
            }.toMap(),
            /* startTime */ startTime,
            /* endTime */ endTime,
            /* include */ includes?.joinToString(",") { it.value }
        )!!

    override fun getPagingEvents(
        pageSize: Int,
        plateQuery: String?,
        filters: LprFilters,
        startTime: DateTime?,
        endTime: DateTime?,
        fieldValues: LprEventFieldValues?,
        includes: List<LprEventResponse.Include>?,
    ): Flow<PagingData<LprEventCombinedData>> {
        // The factory builds a new LprEventPagingSource on each call, since Paging needs a fresh
        // source after invalidation. pageSize goes both to PagingConfig and to the source.
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = {
                LprEventPagingSource(
                    pageSize, plateQuery, filters, startTime, endTime, fieldValues, includes
                )
            }
        ).flow
    }
}
