/*
 * Builds and fetches per-interval aggregates of search groups for one whole day, with the response
 * kept in a local cache. getGroupsAggregatesForWholeDay finds the local calendar day that contains
 * from and turns the attributes into filter items with buildFilters. buildFilters then appends a
 * time-range item whose bounds buildTimeRangeItem writes in UTC. The finished Filters object is
 * both the network request and the cache key, and includeSingleDayHits decides whether the cache
 * is used.
 */
package com.lornelix.core.api.video_search.repository

import api.VideoSearchApiV3
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.video_search.request.Aggregations
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.request.FiltersItem
import com.lornelix.core.model.video_search.request.TimeInterval
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.AggregatesResponseCache
import com.lornelix.core.model.video_search.response.GroupsAggregatesResponse
import com.lornelix.core.util.cache.withCache
import app.videosearch.db.AggregatesCacheDao
import time.Clock
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class AggregatesRepositoryV3(
    private val database: VMSDatabase,
    private val videoSearchAPIV3: VideoSearchApiV3,
    private val aggregatesResponseCacheDao: AggregatesCacheDao = database.getAggregatesCacheDao(),
) :
    GroupsAggregatesApi {

    override suspend fun getGroupsAggregatesForWholeDay(
        accountId: String,
        pageSize: Int,
        from: DateTime,
        interval: TimeInterval,
        attributes: List<Attributes>,
        includeSingleDayHits: Boolean,
    ): GroupsAggregatesResponse? {
        // The interval's string form is the aggregation bucket, and Filters carries it next to the
        // filter items.
        val aggregations = Aggregations(interval.toString())
        // from is moved to the default zone first so that startOfDay and endOfDay mark the
        // device's local day. For example, an instant at 23:30 UTC falls on the next day in a zone
        // ahead of UTC.
        val filter = buildFilters(
            Clock.startOfDay(from.withZone(DateTimeZone.getDefault())),
            Clock.endOfDay(from.withZone(DateTimeZone.getDefault())),
            attributes,
            aggregations
        )

        // The same filter is used to look up the cache, to store the result and to make the
        // request. A cached response therefore matches only the exact attributes, interval and
        // day. The clear lambda empties the whole aggregates cache table.
        return withCache(
            block = { videoSearchAPIV3.getGroupsAggregates(filter) },
            readCache = { aggregatesResponseCacheDao.getCached(filter = filter)?.response },
            write = { aggregations ->
                aggregatesResponseCacheDao.insert(AggregatesResponseCache(filter, aggregations))
            },
            clear = { aggregatesResponseCacheDao.clear() },
            database = database,
            useCache = includeSingleDayHits
        )
    }

    fun buildFilters(
        from: DateTime,
        to: DateTime,
        attributes: List<Attributes>,
        aggregations: Aggregations? = null,
    ): Filters {
        // Each attribute becomes one item typed by its typeName. An empty list gives a Filters
        // object holding only the time-range item.
        val filters = attributes
            .map {
                FiltersItem(
                    display = "",
                    type = it.typeName,
                    attributes = it
                )
            }
            .toMutableList()

        // The time range always comes last, after every attribute item.
        filters.add(buildTimeRangeItem(from, to))

        return Filters(filters = filters, aggregations = aggregations)
    }


    fun buildTimeRangeItem(
        startTime: DateTime,
        endTime: DateTime,
    ): FiltersItem {
        // Both bounds are moved to UTC before toString, so the strings sent have the same offset
        // whatever zone the caller's DateTimes use.
        return FiltersItem(
            display = "",
            type = TIME_RANGE,
            attributes = Attributes.TimeRangeFilter(
                from = startTime.withZone(DateTimeZone.UTC).toString(),
                to = endTime.withZone(DateTimeZone.UTC).toString(),
            )
        )
    }

    companion object {
        const val TIME_RANGE = "timeRange"
    }
}
