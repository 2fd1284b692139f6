/*
 * Turns the FiltersApi calls into VideoSearchApiV3 requests. A free-text query is wrapped in a
 * FiltersQuery. A list of attributes becomes one Filters request that carries one item per
 * attribute.
 */
package com.lornelix.core.api.video_search.repository

import api.VideoSearchApiV3
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.request.FiltersItem
import com.lornelix.core.model.video_search.request.FiltersQuery
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.CamerasFilterValuesResponse
import com.lornelix.core.model.video_search.response.FiltersFromQueryResponse

class FiltersRepositoryV3(
    private val videoSearchApi: VideoSearchApiV3,
) : FiltersApi {

    override suspend fun getFiltersFromQuery(query: String): FiltersFromQueryResponse =
        videoSearchApi.fetchFiltersFromQuery(
            FiltersQuery(query)
        )

    /**
     * Each attribute gives a FiltersItem with an empty display and its typeName as type.
     * selectedFilter is the index of the first attribute whose typeName equals query, or -1 if
     * none match; query "color" with [make, color] gives 1. cameraIds passes through unchanged as
     * selectedAttribute.
     */
    override suspend fun getCamerasFilterValues(
        query: String,
        attributes: List<Attributes>,
        cameraIds: String
    ): CamerasFilterValuesResponse =
        videoSearchApi.fetchCamerasFilterValues(
            Filters(
                attributes.map { type ->
                    FiltersItem(
                        display = "",
                        attributes = type,
                        type = type.typeName,
                    )
                },
                selectedFilter = attributes.indexOfFirst { query == it.typeName },
                selectedAttribute = cameraIds
            )
        )
}
