/*
 * Declares the repository contract for LPR events: a paged Flow of combined event data, a suspend
 * listing of one page of raw responses, and a suspend lookup of field values. DefaultImpls holds
 * the entry points for Kotlin default arguments. Each one reads a bit mask, puts null in place of
 * the chosen arguments, or a new LprFilters for filters, and then calls the matching interface
 * method.
 */
package com.lornelix.core.api.vsp;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.vsp.LprEventCombinedData;
import com.lornelix.core.model.vsp.LprEventFieldValues;
import com.lornelix.core.model.vsp.LprEventFieldValuesResponse;
import com.lornelix.core.model.vsp.LprEventResponse;
import com.lornelix.core.model.vsp.LprFilters;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public interface LprEventRepository {

    /**
     * pageSize is a plain int with no default, so callers must always supply it. The fieldValues
     * and includes arguments can be null.
     */
    @NotNull
    Flow<PagingData<LprEventCombinedData>> getPagingEvents(int pageSize, @Nullable String plate, @NotNull LprFilters filters, @Nullable DateTime startTime, @Nullable DateTime endTime, @Nullable LprEventFieldValues fieldValues, @Nullable List<? extends LprEventResponse.Include> includes);

    @Nullable
    Object listEvents(@Nullable Integer pageSize, @Nullable String pageToken, @Nullable String plate, @NotNull LprFilters filters, @Nullable DateTime startTime, @Nullable DateTime endTime, @Nullable List<? extends LprEventResponse.Include> includes, @NotNull Continuation<? super PagedResponse<LprEventResponse>> continuation);

    @Nullable
    Object getFieldValues(@NotNull Continuation<? super LprEventFieldValuesResponse> continuation);

    public static final class DefaultImpls {
        /**
         * Bit n of mask covers the n-th argument, from pageSize at bit 0 to includes at bit 6. A
         * non-null superCall throws before any delegation.
         */
        public static Object listEvents$default(LprEventRepository lprEventRepository, Integer pageSize, String pageToken, String plate, LprFilters filters, DateTime startTime, DateTime endTime, List includes, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // filters is the only argument that falls back to a new LprFilters() instead of null,
            // which keeps the @NotNull contract. For example, mask 9 (1 + 8) makes pageSize null
            // and passes an empty LprFilters.
            return lprEventRepository.listEvents((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : plate, (mask & 8) != 0 ? new LprFilters() : filters, (mask & 16) != 0 ? null : startTime, (mask & 32) != 0 ? null : endTime, (mask & 64) != 0 ? null : includes, continuation);
        }

        /**
         * The same superCall check applies here, with its own message naming getPaging.
         */
        public static Flow getPagingEvents$default(LprEventRepository lprEventRepository, int pageSize, String plate, LprFilters filters, DateTime startTime, DateTime endTime, LprEventFieldValues fieldValues, List includes, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaging");
            }
            // pageSize sits at bit 0 but has no default, so the check starts at bit 1 (value 2)
            // for plate, and bit 0 is never tested.
            if ((mask & 2) != 0) {
                plate = null;
            }
            String resolvedPlate = plate;
            // The masks go in order: filters at 4, startTime at 8, endTime at 16, fieldValues at
            // 32, and includes at 64 below.
            LprFilters resolvedFilters = (mask & 4) != 0 ? new LprFilters() : filters;
            DateTime resolvedStartTime = (mask & 8) != 0 ? null : startTime;
            DateTime resolvedEndTime = (mask & 16) != 0 ? null : endTime;
            LprEventFieldValues resolvedFieldValues = (mask & 32) != 0 ? null : fieldValues;
            if ((mask & 64) != 0) {
                includes = null;
            }
            // Example: mask 6 gives a null plate and a new LprFilters. pageSize and the remaining
            // arguments pass through as given.
            return lprEventRepository.getPagingEvents(pageSize, resolvedPlate, resolvedFilters, resolvedStartTime, resolvedEndTime, resolvedFieldValues, includes);
        }
    }
}
