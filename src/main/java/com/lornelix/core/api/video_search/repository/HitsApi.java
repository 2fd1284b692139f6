package com.lornelix.core.api.video_search.repository;

import androidx.paging.PagingData;

import com.lornelix.core.model.video_search.request.attributes.Attributes;
import com.lornelix.core.model.video_search.response.CamerasHitsResponse;
import com.lornelix.core.model.video_search.response.CamerasHitsResultsItem;
import com.lornelix.core.model.video_search.response.GroupsHitsResponse;
import com.lornelix.core.model.video_search.response.HitsItem;
import com.lornelix.core.model.video_search.response.SingleCameraHitsResponse;
import com.lornelix.core.model.video_search.response.SingleCameraHitsResultItem;
import com.lornelix.core.model.video_search.response.SortType;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Video search hits by camera, by group or for one camera. It offers one-shot calls and paged
 * flows.
 */
public interface HitsApi {

    /**
     * Performs a search by cameras on a specified single day
     * using provided query.
     *
     * @param query Text or visual query
     * @param pageSize Number of hits to get in this page
     * @param day: Day for which to search for
     *
     * @return CamerasHitsResponse
     */
    @Nullable
    Object getCamerasHitsForDay(
        @NonNull final String query,
        final int pageSize,
        @NonNull final DateTime day,
        @NonNull final Continuation<? super CamerasHitsResponse> continuation
    );

    /**
     * Performs a search by cameras between start date and end date.
     * using provided query.
     *
     * @param query Text or visual query
     * @param pageSize Number of hits to get in this page
     * @param start Start date
     * @param end End date
     *
     * @return CamerasHitsResponse
     */
    @Nullable
    Object getCamerasHitsBetween(
        @NonNull final String query,
        final int pageSize,
        @NonNull final DateTime start,
        @NonNull final DateTime end,
        @NonNull final List<? extends Attributes> attributes,
        @NonNull final Continuation<? super CamerasHitsResponse> continuation
    );

    /**
     * Performs a search by cameras between start date and end date.
     *
     * @param pageSize Number of hits to get in this page
     * @param start Start date
     * @param end End date
     *
     * @return Flow of PagingData with CamerasHitsResultsItem items
     */
    @NonNull
    Flow<PagingData<CamerasHitsResultsItem>> getCamerasHitsPagingData(
            final int pageSize,
            @NonNull final DateTime start,
            @NonNull final DateTime end,
            @NonNull final List<? extends Attributes> attributes
    );

    /**
     * Performs a search by groups between start date and end date.
     * using provided query.
     *
     * @param query Text or visual query
     * @param pageSize Number of hits to get in this page
     * @param start Start date
     * @param end End date
     *
     * @return GroupsHitsResponse
     */
    @Nullable
    Object getGroupsHits(
        @NonNull final String query,
        final int pageSize,
        @NonNull final DateTime start,
        @NonNull final DateTime end,
        @NonNull final SortType sortType,
        @NonNull final List<? extends Attributes> attributes,
        final boolean includeSingleDay,
        @NonNull final Continuation<? super GroupsHitsResponse> continuation
    );

    /**
     * Performs a search by groups between start date and end date.
     *
     * @param pageSize Number of hits to get in this page
     * @param start Start date
     * @param end End date
     *
     * @return Flow of PagingData with HitsItem items
     */
    @NonNull
    Flow<PagingData<HitsItem>> getGroupsHitsPagingData(
        final int pageSize,
        @NonNull final DateTime start,
        @NonNull final DateTime end,
        @NonNull final List<? extends Attributes> attributes,
        final boolean includeSingleDay
    );

    /**
     * Performs a search by a single camera between start date and end date.
     * using provided query.
     *
     * @param query Text or visual query
     * @param pageSize Number of hits to get in this page
     * @param start Start date
     * @param end End date
     * @param cameraguid Camera's id
     *
     * @return SingleCameraHitsResponse
     */
    @Nullable
    Object getSingleCameraHits(
        @NonNull final String query,
        final int pageSize,
        @NonNull final String cameraguid,
        @NonNull final DateTime start,
        @NonNull final DateTime end,
        @NonNull final List<? extends Attributes> attributes,
        @NonNull final SortType sortType,
        @NonNull final Continuation<? super SingleCameraHitsResponse> continuation
    );

    /**
     * Performs a search by a single camera between start date and end date.
     *
     * @param pageSize Number of hits to get in this page
     * @param start Start date
     * @param end End date
     * @param cameraguid Camera's id
     *
     * @return Flow of PagingData with SingleCameraHitsResultItem items
     */
    @NonNull
    Flow<PagingData<SingleCameraHitsResultItem>> getSingleCameraHitsPagingData(
        final int pageSize,
        @NonNull final String cameraguid,
        @NonNull final DateTime start,
        @NonNull final DateTime end,
        @NonNull final List<? extends Attributes> attributes,
        @NonNull final SortType sortType
    );

    /**
     * Fills in defaulted arguments for the hit searches from bit masks; the default page size is
     * 15 throughout.
     */
    public static final class HitsApiDefaults {
        /**
         * Bits in mask: 0x1 query, which becomes "", 0x2 page size, and 0x4 day, which becomes the
         * current time.
         */
        public static Object getCamerasHitsForDayWithDefaults(final HitsApi hitsApi, final String query, final int pageSize, final DateTime day, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamerasHits");
            }
            return hitsApi.getCamerasHitsForDay((mask & 0x1) != 0x0 ? "" : query, (mask & 0x2) != 0x0 ? 15 : pageSize, (mask & 0x4) != 0x0 ? DateTime.now() : day, continuation);
        }

        /**
         * Only the page size, bit 0x2, has a default; the query, dates and attributes always pass
         * through.
         */
        public static Object getCamerasHitsBetweenWithDefaults(final HitsApi hitsApi, final String query, final int pageSize, final DateTime start, final DateTime end, final List attributes, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamerasHits");
            }
            return hitsApi.getCamerasHitsBetween(query, (mask & 0x2) != 0x0 ? 15 : pageSize, start, end, attributes, continuation);
        }

        /**
         * Bits in mask: 0x1 page size, 0x2 start, 0x4 end; attributes have no default.
         */
        public static Flow getCamerasHitsPagingDataWithDefaults(final HitsApi hitsApi, int pageSize, DateTime start, final DateTime end, final List attributes, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamerasHitsPagingData");
            }
            if ((mask & 0x1) != 0x0) {
                pageSize = 15;
            }
            // Start must be settled before end, because the default end is derived from it.
            if ((mask & 0x2) != 0x0) {
                start = DateTime.now();
            }
            // The default end is one day before start, so with both omitted and the time now at
            // 10:00 the end is yesterday at 10:00. The range then runs backwards.
            return hitsApi.getCamerasHitsPagingData(pageSize, start, (mask & 0x4) != 0x0 ? start.minusDays(1) : end, attributes);
        }

        /**
         * Bits in mask: 0x1 query, 0x2 page size, 0x4 start, 0x8 end, 0x10 sort, 0x40
         * includeSingleDay.
         */
        public static Object getGroupsHitsWithDefaults(final HitsApi hitsApi, final String query, final int pageSize, final DateTime start, final DateTime end, final SortType sortType, final List attributes, final boolean includeSingleDay, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupsHits");
            }
            final DateTime startTime = (mask & 0x4) != 0x0 ? DateTime.now() : start;
            // The end defaults to startTime minus one day and the sort to ascending timestamp;
            // includeSingleDay defaults to false here.
            return hitsApi.getGroupsHits((mask & 0x1) != 0x0 ? "" : query, (mask & 0x2) != 0x0 ? 15 : pageSize, startTime, (mask & 0x8) != 0x0 ? startTime.minusDays(1) : end, (mask & 0x10) != 0x0 ? SortType.TimestampAscending : sortType, attributes, (mask & 0x40) != 0x0 ? false : includeSingleDay, continuation);
        }

        /**
         * Bits in mask: 0x1 page size, 0x2 start, 0x4 end, 0x10 includeSingleDay.
         */
        public static Flow getGroupsHitsPagingDataWithDefaults(final HitsApi hitsApi, final int pageSize, final DateTime start, final DateTime end, final List attributes, final boolean includeSingleDay, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupsHitsPagingData");
            }
            final DateTime startTime = (mask & 0x2) != 0x0 ? DateTime.now() : start;
            // Here includeSingleDay defaults to true, unlike the default in getGroupsHits.
            return hitsApi.getGroupsHitsPagingData((mask & 0x1) != 0x0 ? 15 : pageSize, startTime, (mask & 0x4) != 0x0 ? startTime.minusDays(1) : end, attributes, (mask & 0x10) != 0x0 ? true : includeSingleDay);
        }

        /**
         * Bits in mask: 0x1 query, 0x2 page size, 0x40 sort; the camera id, dates and attributes
         * have no default.
         */
        public static Object getSingleCameraHitsWithDefaults(final HitsApi hitsApi, final String query, final int pageSize, final String cameraguid, final DateTime start, final DateTime end, final List attributes, final SortType sortType, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSingleCameraHits");
            }
            return hitsApi.getSingleCameraHits((mask & 0x1) != 0x0 ? "" : query, (mask & 0x2) != 0x0 ? 15 : pageSize, cameraguid, start, end, attributes, (mask & 0x40) != 0x0 ? SortType.TimestampAscending : sortType, continuation);
        }

        /**
         * Bits in mask: 0x1 page size, 0x4 start, 0x8 end, 0x20 sort. The camera id and attributes
         * have no default.
         */
        public static Flow getSingleCameraHitsPagingDataWithDefaults(final HitsApi hitsApi, final int pageSize, final String cameraguid, final DateTime start, final DateTime end, final List attributes, final SortType sortType, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSingleCameraHitsPagingData");
            }
            final DateTime startTime = (mask & 0x4) != 0x0 ? DateTime.now() : start;
            // The end defaults to one day before the resolved start, so an explicit start with an
            // omitted end still gets the one-day offset.
            return hitsApi.getSingleCameraHitsPagingData((mask & 0x1) != 0x0 ? 15 : pageSize, cameraguid, startTime, (mask & 0x8) != 0x0 ? startTime.minusDays(1) : end, attributes, (mask & 0x20) != 0x0 ? SortType.TimestampAscending : sortType);
        }
    }
}
