/*
 * Declares the Retrofit endpoints for cameras under /api/v3.0/cameras: fetch one or many, bulk
 * update, list field values, add or create, update, delete, snapshot and image tuning. Every
 * method suspends through a Continuation. Reads return decoded models, bulk update and the two
 * creates return Unit, and update, delete, snapshot and tuning return the raw Response so callers
 * inspect status and body themselves. DefaultImpls fills in omitted optional arguments of
 * getCamera, getCameras and getFieldValues from a bit mask.
 */
package com.lornelix.core.api.device.camera;

import retrofit2.http.PATCH;
import retrofit2.http.PUT;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.CameraBulkUpdate;
import com.lornelix.core.model.device.CameraCreateBody;
import com.lornelix.core.model.device.CameraDirectAdd;
import com.lornelix.core.model.device.CameraResponse;
import com.lornelix.core.model.device.camera.CameraFieldValues;
import com.lornelix.core.model.device.camera.CameraImageTuningRequest;
import com.lornelix.core.model.device.camera.CameraRequest;

import kotlin.Unit;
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

public interface CameraApi {

    @GET("/api/v3.0/cameras/{id}")
    @Nullable
    Object getCamera(
            @Path("id") @NotNull String cameraId,
            @Query("include") @Nullable String include,
            @NotNull Continuation<? super CameraResponse> cont
    );

    /**
     * Each filter maps to one query key, and Retrofit drops any key whose value is null, so
     * callers set only the filters they need. Booleans such as enabled or archived are sent only
     * when they are non-null.
     */
    @GET("/api/v3.0/cameras")
    @Nullable
    Object getCameras(
            @Query("pageSize") @Nullable Integer pageSize,
            @Query("pageToken") @Nullable String pageToken,
            @Query("include") @Nullable String include,
            @Query("bridgeId__in") @Nullable String bridgeId,
            @Query("q") @Nullable String query,
            @Query("sort") @Nullable String sort,
            @Query("id__contains") @Nullable String idContainsQuery,
            @Query("id__in") @Nullable String idIn,
            @Query("layoutId") @Nullable String layoutId,
            @Query("tags__contains") @Nullable String tags,
            @Query("shareDetails.accountId") @Nullable String hostAccountId,
            @Query("shareDetails.firstResponder") @Nullable Boolean firstResponder,
            @Query("deviceInfo.directToCloud") @Nullable Boolean isDirectToCloud,
            @Query("name__contains") @Nullable String name,
            @Query("enabled") @Nullable Boolean enabled,
            @Query("deviceInfo.serialNumber") @Nullable String serial,
            @Query("archived") @Nullable Boolean archived,
            @NotNull Continuation<? super PagedResponse<CameraResponse>> cont
    );

    /**
     * With Unit as the result the response body is ignored, and a non-2xx status surfaces as an
     * HttpException instead of a value.
     */
    @POST("/api/v3.0/cameras:bulkUpdate")
    @Nullable
    Object bulkUpdateCameras(
            @NotNull @Body CameraBulkUpdate cameraBulkUpdate,
            @NotNull Continuation<? super Unit> cont
    );

    @GET("/api/v3.0/cameras:listFieldValues")
    @Nullable
    Object getFieldValues(
            @Query("shareDetails.firstResponder") @Nullable Boolean firstResponder,
            @Query("include") @Nullable String include,
            @NotNull Continuation<? super CameraFieldValues> cont
    );

    /**
     * This shares POST /api/v3.0/cameras with createCamera, and only the body type,
     * CameraDirectAdd or CameraCreateBody, tells the two requests apart.
     */
    @POST("/api/v3.0/cameras")
    @Nullable
    Object addDirectCamera(
            @NotNull @Body CameraDirectAdd body,
            @NotNull Continuation<? super Unit> cont
    );

    @POST("/api/v3.0/cameras")
    @Nullable
    Object createCamera(
            @NotNull @Body CameraCreateBody body,
            @NotNull Continuation<? super Unit> cont
    );

    @PATCH("/api/v3.0/cameras/{id}")
    @Nullable
    Object updateCamera(
            @Path("id") @NotNull String id,
            @NotNull @Body CameraRequest body,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    @DELETE("/api/v3.0/cameras/{id}")
    @Nullable
    Object deleteCamera(
            @Path("id") @NotNull String id,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /**
     * The image comes back as an undecoded ResponseBody, which keeps its stream open until the
     * caller reads or closes it.
     */
    @GET("/api/v3.0/cameras/{id}/snapshot")
    @Nullable
    Object getCameraSnapshot(
            @Path("id") @NotNull String id,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /**
     * Sent with PUT, not the PATCH that updateCamera uses.
     */
    @PUT("/api/v3.0/cameras/{id}/imageTuning")
    @Nullable
    Object updateImageTuning(
            @Path("id") @NotNull String id,
            @NotNull @Body CameraImageTuningRequest body,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /* ------------------------------- default arguments ------------------------------- */

    final class DefaultImpls {

        /**
         * Only bit 2, for include, is read. With mask = 2 the camera is fetched with no include
         * query, and a non-null unusedMarker throws instead.
         */
        public static Object getCamera(CameraApi cameraApi, String cameraId, String include, Continuation cont, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return cameraApi.getCamera(cameraId, (mask & 2) != 0 ? null : include, cont);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamera");
            }
        }

        /**
         * Bits 1 through 512 null pageSize through tags in order, and bit 4096 nulls
         * isDirectToCloud. For example, mask = 9 drops pageSize and bridgeId from the query.
         */
        public static Object getCameras(CameraApi cameraApi, Integer pageSize, String pageToken, String include, String bridgeId, String query, String sort, String idContainsQuery, String idIn, String layoutId, String tags, String hostAccountId, Boolean firstResponder, Boolean isDirectToCloud, Continuation cont, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return cameraApi.getCameras((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : include, (mask & 8) != 0 ? null : bridgeId, (mask & 16) != 0 ? null : query, (mask & 32) != 0 ? null : sort, (mask & 64) != 0 ? null : idContainsQuery, (mask & 128) != 0 ? null : idIn, (mask & 256) != 0 ? null : layoutId, (mask & 512) != 0 ? null : tags, hostAccountId, firstResponder, (mask & 4096) != 0 ? null : isDirectToCloud, null, null, null, null, cont);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCameras");
            }
        }

        /**
         * Bit 1 nulls firstResponder and bit 2 nulls include, so mask = 3 requests field values
         * with no query parameters.
         */
        public static Object getFieldValues(CameraApi cameraApi, Boolean firstResponder, String include, Continuation cont, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return cameraApi.getFieldValues((mask & 1) != 0 ? null : firstResponder, (mask & 2) != 0 ? null : include, cont);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFieldValues");
            }
        }

    }
}
