package com.lornelix.core.api.video_search.repository;

import com.lornelix.core.model.video_search.request.TimeInterval;
import com.lornelix.core.model.video_search.request.attributes.Attributes;
import com.lornelix.core.model.video_search.response.GroupsAggregatesResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Search aggregates grouped over one day, split into time intervals.
 */
public interface GroupsAggregatesApi {

    /**
     * Gets the group aggregates for a whole day
     *
     * @param query Text to search for
     * @param pageSize Number of hits to get in this page
     * @param day Day for which the groups are retrieved
     * @param interval Time interval to generate aggregates for (e.g. 1 hour)
     * @param attributes Attributes to used when making the search query
     *
     * @return GroupsAggregatesResponse
     */
    @Nullable
    Object getGroupsAggregatesForWholeDay(
        @NonNull final String query,
        final int pageSize,
        @NonNull final DateTime day,
        @NonNull final TimeInterval interval,
        @NonNull final List<? extends Attributes> attributes,
        final boolean includeSingleDay,
        @NonNull final Continuation<? super GroupsAggregatesResponse> continuation
    );

    /**
     * Fills in defaulted arguments for getGroupsAggregatesForWholeDay from a bit mask.
     */
    public static final class GroupsAggregatesApiDefaults {
        /**
         * Bits in mask: 0x1 query, 0x2 page size, 0x4 day, 0x8 interval, 0x20 includeSingleDay.
         * Attributes have no default.
         */
        public static Object getGroupsAggregatesForWholeDayWithDefaults(final GroupsAggregatesApi groupsAggregatesApi, final String query, final int pageSize, final DateTime day, final TimeInterval interval, final List attributes, final boolean includeSingleDay, final Continuation continuation, final int mask, final Object unusedMarker) {
            // Any non-null marker throws.
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupsAggregatesForWholeDay");
            }
            // The defaults are an empty query, 15 hits, the current time, a one-hour interval and
            // includeSingleDay false. The day is read at call time.
            return groupsAggregatesApi.getGroupsAggregatesForWholeDay((mask & 0x1) != 0x0 ? "" : query, (mask & 0x2) != 0x0 ? 15 : pageSize, (mask & 0x4) != 0x0 ? DateTime.now() : day, (mask & 0x8) != 0x0 ? new TimeInterval(1, TimeInterval.TimeUnit.Hour) : interval, attributes, (mask & 0x20) != 0x0 ? false : includeSingleDay, continuation);
        }
    }
}
