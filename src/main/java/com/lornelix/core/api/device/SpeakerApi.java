/*
 * Declares the Retrofit call for one page of speakers from GET /api/v3.0/speakers. Paging,
 * include, bridge, search and sort values are optional query parameters that Retrofit omits when
 * null. DefaultImpls maps Kotlin default arguments, each of which is null.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.Speaker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SpeakerApi {
    @GET("/api/v3.0/speakers")
    @Nullable
    Object getSpeakers(@Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @Query("include") @Nullable String include, @Query("bridgeId__in") @Nullable String bridgeIds, @Query("q") @Nullable String query, @Query("sort") @Nullable String sort, @NotNull Continuation<? super PagedResponse<Speaker>> continuation) ;

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * Rejects super calls through unusedMarker; bits 1 to 32 null out pageSize, pageToken,
         * include, bridgeIds, query and sort in that order.
         */
        public static Object getSpeakers$default(SpeakerApi speakerApi, Integer pageSize, String pageToken, String include, String bridgeIds, String query, String sort, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpeakers");
            }
            // Example: mask 63 nulls all six values, so the request carries no query parameters.
            return speakerApi.getSpeakers((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : include, (mask & 8) != 0 ? null : bridgeIds, (mask & 16) != 0 ? null : query, (mask & 32) != 0 ? null : sort, continuation);
        }
    }
}
