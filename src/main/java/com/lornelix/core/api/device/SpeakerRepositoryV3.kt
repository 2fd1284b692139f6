/*
 * Serves speaker listings from SpeakerApi: getSpeakers fetches one page for a token, and
 * getSpeakersPaging builds a Pager whose SpeakerPagingSource is handed this repository, the page
 * size, the filters and the sort.
 */
package com.lornelix.core.api.device

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Speaker
import kotlinx.coroutines.flow.Flow

class SpeakerRepositoryV3(private val api: SpeakerApi) : SpeakerQueries {

    override suspend fun getSpeakers(
        includes: List<Speaker.Include>?,
        pageSize: Int,
        pageToken: String?,
        organizationFilter: String?,
        searchTerm: String?,
        nameSort: Sort?
    ): PagedResponse<Speaker> {
        val mappedIncludes = includes?.joinToString(transform = Speaker.Include::value)
        // A blank search term such as "  " is sent as null rather than as text, the sort goes out
        // as its value string, and the non-null assertion throws if the API returns null.
        return api.getSpeakers(pageSize, pageToken, mappedIncludes, organizationFilter,
            searchTerm?.takeIf { it.isNotBlank() }, nameSort?.value)!!
    }

    override fun getSpeakersPaging(
        includes: List<Speaker.Include>?,
        pageSize: Int,
        organizationId: String?,
        name: String?,
        sort: Sort?
    ): Flow<PagingData<Speaker>> {
        return Pager(
            config = PagingConfig(pageSize),
            pagingSourceFactory = { SpeakerPagingSource(this@SpeakerRepositoryV3, pageSize, includes, organizationId, name, sort) },
        ).flow
    }
}
