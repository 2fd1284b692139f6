/*
 * Declares Retrofit GET endpoints as Kotlin suspend functions. Each one takes a Continuation and
 * returns Object, and Kotlin callers see the result type given in the Continuation's bound.
 * listFieldValues takes no query arguments. listEvents maps its filters onto query parameters.
 * DefaultImpls is the entry point for Kotlin default arguments: it reads a bit mask, turns the
 * chosen arguments into null, and then calls listEvents on the given instance.
 */
package com.lornelix.core.api.vsp;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.vsp.LprEventFieldValuesResponse;
import com.lornelix.core.model.vsp.LprEventResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LprEventApi {

    @Nullable
    @GET("/api/v3.0/lprEvents:listFieldValues")
    Object listFieldValues(@NotNull Continuation<? super LprEventFieldValuesResponse> continuation);

    @Nullable
    @GET("/api/v3.0/lprEvents")
    Object listEvents(@Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @Query("plate") @Nullable String plate, @Query("actor") @Nullable String actor, @Query("make__in") @Nullable String makes, @Query("color__in") @Nullable String colors, @Query("bodyType__in") @Nullable String bodyTypes, @Query("accessType__in") @Nullable String accessTypes, @Query("direction__in") @Nullable String directions, @QueryMap @Nullable Map<String, String> queryMap, @Query("timestamp__gte") @Nullable DateTime startTime, @Query("timestamp__lte") @Nullable DateTime endTime, @Query("include") @Nullable String include, @NotNull Continuation<? super PagedResponse<LprEventResponse>> continuation);

    public static final class DefaultImpls {
        /**
         * Bit n of mask, counting from 0, stands for the n-th argument, from pageSize at bit 0 to
         * include at bit 12. A non-null superCall is rejected with UnsupportedOperationException
         * before any argument is read.
         */
        public static Object listEvents$default(LprEventApi lprEventApi, Integer pageSize, String pageToken, String plate, String actor, String makes, String colors, String bodyTypes, String accessTypes, String directions, Map queryMap, DateTime startTime, DateTime endTime, String include, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // Example: mask 4097 (1 + 4096) makes pageSize and include null and passes every other
            // argument through unchanged. The continuation has no mask bit, so it is always
            // forwarded.
            return lprEventApi.listEvents((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : plate, (mask & 8) != 0 ? null : actor, (mask & 16) != 0 ? null : makes, (mask & 32) != 0 ? null : colors, (mask & 64) != 0 ? null : bodyTypes, (mask & 128) != 0 ? null : accessTypes, (mask & 256) != 0 ? null : directions, (mask & 512) != 0 ? null : queryMap, (mask & 1024) != 0 ? null : startTime, (mask & 2048) != 0 ? null : endTime, (mask & 4096) != 0 ? null : include, continuation);
        }
    }
}
