/*
 * Declares the Retrofit call for one page of multi-camera devices from GET /api/v3.0/multiCameras,
 * suspended until a PagedResponse<MultiCamera> arrives. Every argument except the continuation is
 * an optional query parameter. Retrofit leaves a @Query out of the URL when its value is null, and
 * DefaultImpls defaults each one to null.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.MultiCamera;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MultiCameraApi {
    @GET("/api/v3.0/multiCameras")
    @Nullable
    Object getMultiCameras(@Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @Query("include") @Nullable String include, @Query("bridgeId__in") @Nullable String bridgeIds, @Query("q") @Nullable String query, @NotNull Continuation<? super PagedResponse<MultiCamera>> continuation) ;

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * Bits 1, 2, 4, 8 and 16 null out pageSize, pageToken, include, bridgeIds and query in
         * turn. A non-null unusedMarker means a super call, which is rejected.
         */
        public static Object getMultiCameras$default(MultiCameraApi multiCameraApi, Integer pageSize, String pageToken, String include, String bridgeIds, String query, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMultiCameras");
            }
            // Example: mask 24 (8 + 16) drops bridgeIds and query from the request, while
            // pageSize, pageToken and include pass through as given.
            Object multiCameras = multiCameraApi.getMultiCameras((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : include, (mask & 8) != 0 ? null : bridgeIds, (mask & 16) != 0 ? null : query, continuation);
            return multiCameras;
        }
    }
}
