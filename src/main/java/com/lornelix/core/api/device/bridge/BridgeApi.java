/*
 * Declares the Retrofit HTTP endpoints for bridges under /api/v3.0/bridges: paged listing, fetch
 * by id, create, update, delete and posting actions. Retrofit builds each request from the
 * annotated path, query and body arguments. Each call suspends and delivers its result through the
 * Continuation argument. Listing and fetching decode into model types, while update, delete and
 * actions hand back the raw Response. The nested DefaultImpls fills in omitted optional arguments
 * from a bit mask and then delegates to the interface.
 */
package com.lornelix.core.api.device.bridge;

import retrofit2.http.PATCH;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.bridge.ActionsBridgeRequest;
import com.lornelix.core.model.device.bridge.Bridge;
import com.lornelix.core.model.device.bridge.BridgeRequest;
import com.lornelix.core.model.device.bridge.CreateBridgeRequest;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Object each method returns is either the decoded result or the coroutine suspension marker;
 * in the second case the value arrives later through the Continuation.
 */
public interface BridgeApi {

    /**
     * Retrofit leaves any null query value out of the URL, so passing only pageSize lists the
     * first page of bridges with no filter or sort.
     */
    @GET("/api/v3.0/bridges")
    @Nullable
    Object getBridges(
            @Nullable @Query("pageSize") Integer pageSize,
            @Nullable @Query("pageToken") String pageToken,
            @Nullable @Query("include") String include,
            @Nullable @Query("q") String query,
            @Nullable @Query("sort") String sort,
            @Nullable @Query("id__contains") String idContainsQuery,
            @Nullable @Query("id__in") String idIn,
            @NotNull Continuation<? super PagedResponse<Bridge>> cont
    );

    /**
     * The body is decoded straight into a Bridge, so a non-2xx status reaches the caller as a
     * Retrofit HttpException and not as a value.
     */
    @GET("/api/v3.0/bridges/{id}")
    @Nullable
    Object getBridge(
            @NotNull @Path("id") String bridgeId,
            @Nullable @Query("include") String include,
            @NotNull Continuation<? super Bridge> cont
    );

    @POST("api/v3.0/bridges")
    @Nullable
    Object createBridge(
            @NotNull @Body CreateBridgeRequest createBridgeRequest,
            @NotNull Continuation<? super Bridge> cont
    );

    /**
     * The result is the raw Response, so a rejected update comes back as a value the caller must
     * check with isSuccessful instead of as an exception. deleteBridge and performActions follow
     * the same rule.
     */
    @PATCH("/api/v3.0/bridges/{id}")
    @Nullable
    Object updateBridge(
            @NotNull @Path("id") String bridgeId,
            @NotNull @Body BridgeRequest bridgeRequest,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    @DELETE("/api/v3.0/bridges/{id}")
    @Nullable
    Object deleteBridge(
            @NotNull @Path("id") String bridgeId,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    @POST("/api/v3.0/bridges/{id}/actions")
    @Nullable
    Object performActions(
            @NotNull @Path("id") String bridgeId,
            @NotNull @Body ActionsBridgeRequest actionsRequest,
            @NotNull Continuation<? super Response<ResponseBody>> continuation
    );

    /* ------------------------------- default arguments ------------------------------- */

    final class DefaultImpls {

        /**
         * Only mask bit 2, for include, is read, because bridgeId has no default. With mask = 2,
         * include goes out as null and the query parameter is dropped. A non-null unusedMarker
         * throws instead of delegating.
         */
        public static Object getBridge(BridgeApi bridgeApi, String bridgeId, String include, Continuation cont, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return bridgeApi.getBridge(bridgeId, (mask & 2) != 0 ? null : include, cont);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBridge");
            }
        }

        /**
         * Mask bits 1 through 64 map in order to pageSize through idIn. For example, mask = 5 nulls
         * pageSize and include and keeps the rest.
         */
        public static Object getBridges(BridgeApi bridgeApi, Integer pageSize, String pageToken, String include, String query, String sort, String idContainsQuery, String idIn, Continuation cont, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return bridgeApi.getBridges((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : include, (mask & 8) != 0 ? null : query, (mask & 16) != 0 ? null : sort, (mask & 32) != 0 ? null : idContainsQuery, (mask & 64) != 0 ? null : idIn, cont);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBridges");
            }
        }

    }
}
