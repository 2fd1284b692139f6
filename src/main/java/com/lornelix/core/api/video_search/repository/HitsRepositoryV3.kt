/*
 * Serves video search hits from VideoSearchApiV3 at three levels: across cameras, by group and for
 * a single camera. Results come either from one-off suspend calls or from Paging flows. Each Pager
 * builds a new paging source on every invalidation and hands it this repository along with the
 * query arguments. Most requests are built by buildFilters, which makes attribute items and
 * appends a UTC time-range item. Only getGroupsHits goes through withCache, which uses the hits
 * page cache table with a cutoff one hour back.
 */
package com.lornelix.core.api.video_search.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.VideoSearchApiV3
import com.lornelix.core.api.video_search.paging_source.CamerasHitsPagingSource
import com.lornelix.core.api.video_search.paging_source.GroupsHitsPagingSource
import com.lornelix.core.api.video_search.paging_source.SingleCameraHitsPagingSource
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.Aggregations
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.request.FiltersItem
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.CamerasHitsResponse
import com.lornelix.core.model.video_search.response.CamerasHitsResultsItem
import com.lornelix.core.model.video_search.response.GroupsHitsResponse
import com.lornelix.core.model.video_search.response.HitsItem
import com.lornelix.core.model.video_search.response.HitsPageCache
import com.lornelix.core.model.video_search.response.SingleCameraHitsResponse
import com.lornelix.core.model.video_search.response.SingleCameraHitsResultItem
import com.lornelix.core.model.video_search.response.SortType
import com.lornelix.core.util.cache.withCache
import app.videosearch.db.HitsPageCacheDao
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import time.Clock

class HitsRepositoryV3(
    private val database: VMSDatabase,
    private val videoSearchAPIV3: VideoSearchApiV3,
    private val hitsPageCacheDao: HitsPageCacheDao = database.getHitsPageCacheDao(),
) : HitsApi {

    /**
     * Makes one request without paging, made up of the attribute items plus the from–to range,
     * sent with the account and page size.
     */
    override suspend fun getCamerasHitsBetween(
        accountId: String,
        pageSize: Int,
        from: DateTime,
        to: DateTime,
        attributes: List<Attributes>,
    ): CamerasHitsResponse? {
        val filters = buildFilters(from, to, attributes)
        return videoSearchAPIV3.getCamerasHits(accountId, pageSize, filters)
    }

    /**
     * initialLoadSize equals pageSize, so the first load is one page instead of Paging's default
     * of three pages. Placeholders are off, so the list grows only by items that have loaded.
     */
    override fun getCamerasHitsPagingData(
        pageSize: Int,
        to: DateTime,
        from: DateTime,
        filters: List<Attributes>,
    ): Flow<PagingData<CamerasHitsResultsItem>> = Pager(
        config = PagingConfig(pageSize = pageSize, enablePlaceholders = false, initialLoadSize = pageSize),
        pagingSourceFactory = {
            CamerasHitsPagingSource(this, from, to, pageSize, filters)
        }
    ).flow

    /**
     * Uses the same config as the cameras pager. The factory lambda runs again on each
     * invalidation and returns a new SingleCameraHitsPagingSource with the same camera, range,
     * filters and sort.
     */
    override fun getSingleCameraHitsPagingData(
        pageSize: Int,
        cameraId: String,
        to: DateTime,
        from: DateTime,
        filters: List<Attributes>,
        sortType: SortType,
    ): Flow<PagingData<SingleCameraHitsResultItem>> = Pager(
        config = PagingConfig(pageSize = pageSize, enablePlaceholders = false, initialLoadSize = pageSize),
        pagingSourceFactory = {
            SingleCameraHitsPagingSource(this, cameraId, from, to, pageSize, filters, sortType)
        }
    ).flow

    /**
     * Builds its list directly instead of calling buildFilters, so no attribute items are
     * included.
     */
    override suspend fun getCamerasHitsForDay(
        accountId: String,
        pageSize: Int,
        from: DateTime,
    ): CamerasHitsResponse? {
        val filters: MutableList<FiltersItem> = mutableListOf()
        // Covers the 24 hours leading up to [from]
        filters.add(buildTimeRangeItem(from.minusDays(1), from))
        // This item gives only the Cameras search type as its type, with no attributes.
        filters.add(FiltersItem(display = "", type = VideoSearchType.Cameras.value))
        return videoSearchAPIV3.getCamerasHits(pageSize = pageSize, filters = Filters(filters))
    }

    override suspend fun getGroupsHits(
        accountId: String,
        pageSize: Int,
        from: DateTime,
        to: DateTime,
        sortType: SortType,
        attributes: List<Attributes>,
        includeSingleDayHits: Boolean,
    ): GroupsHitsResponse? {
        // The Filters built here is sent as the request body and is also part of the cache key.
        val filter = buildFilters(to, from, attributes)

        // Cache entries are keyed by filter, accountId, pageSize and sortType together, so
        // changing any one of them reads or writes a separate entry.
        // Cached pages are read for an hour.
        val fresh = Clock.current.now().minusHours(1).millis
        // fresh is shared by the read and the clear. findCache is given it as a lower bound, and
        // clear deletes entries older than that same instant. For example, a call at 14:00 passes
        // the epoch millis of 13:00 to both. includeSingleDayHits is passed on as useCache.
        return withCache(
            block = { videoSearchAPIV3.getGroupsHits(accountId, pageSize, sortType.value, filter) },
            readCache = { hitsPageCacheDao.findCache(filter, accountId, pageSize, sortType, fresh)?.response },
            write = { hits -> hitsPageCacheDao.insert(HitsPageCache(filter, accountId, pageSize, sortType, hits)) },
            clear = { hitsPageCacheDao.deleteOlderThan(fresh) },
            database = database,
            useCache = includeSingleDayHits
        )
    }

    /**
     * Makes one request without paging. The sort order is sent as the SortType's value string, and
     * no cache is used.
     */
    override suspend fun getSingleCameraHits(
        accountId: String,
        pageSize: Int,
        cameraId: String,
        from: DateTime,
        to: DateTime,
        attributes: List<Attributes>,
        sortType: SortType,
    ): SingleCameraHitsResponse? {
        val filter = buildFilters(from, to, attributes)

        return videoSearchAPIV3.getSingleCameraHits(
            cameraId = cameraId,
            pageSize = pageSize,
            sort = sortType.value,
            filters = filter,
            pageToken = accountId
        )
    }

    /**
     * Built like the other pagers, except that includeSingleDayHits is also passed to each new
     * GroupsHitsPagingSource.
     */
    override fun getGroupsHitsPagingData(
        pageSize: Int,
        to: DateTime,
        from: DateTime,
        filters: List<Attributes>,
        includeSingleDayHits: Boolean,
    ): Flow<PagingData<HitsItem>> = Pager(
        config = PagingConfig(pageSize = pageSize, enablePlaceholders = false, initialLoadSize = pageSize),
        pagingSourceFactory = {
            GroupsHitsPagingSource(this, from, to, pageSize, filters, includeSingleDayHits)
        }
    ).flow

    /**
     * Matches AggregatesRepositoryV3.buildFilters: attribute items keep their input order and the
     * time range is added last. None of this class's callers pass aggregations, so it stays null
     * here.
     */
    fun buildFilters(
        from: DateTime,
        to: DateTime,
        attributes: List<Attributes>,
        aggregations: Aggregations? = null,
    ): Filters {
        val filters = attributes
            .map {
                FiltersItem(
                    display = "",
                    type = it.typeName,
                    attributes = it
                )
            }
            .toMutableList()

        filters.add(buildTimeRangeItem(from, to))

        return Filters(filters = filters, aggregations = aggregations)
    }


    /**
     * Writes both bounds in UTC, so the request carries the same instants whatever zone the given
     * DateTimes are in.
     */
    fun buildTimeRangeItem(
        startTime: DateTime,
        endTime: DateTime,
    ): FiltersItem {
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
        /**
         * This is the type string for the time-range item, the only item type whose attributes are
         * a TimeRangeFilter in this class.
         */
        const val TIME_RANGE = "timeRange"
    }
}
