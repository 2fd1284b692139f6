/*
 * Declares three Retrofit endpoints under /api/v3.0/cameras/{id}, with the camera id substituted
 * into the path. The endpoints read metrics, read settings, and patch settings. Each is a Kotlin
 * suspend function that receives a Continuation. Filters and include lists travel as single
 * pre-joined strings, which the mappers in this package can derive from the typed values.
 */
package com.lornelix.core.api.device.camera;

import com.lornelix.core.model.device.camera.CameraMetricsData;
import com.lornelix.core.model.device.camera.CameraSettingsRequest;
import com.lornelix.core.model.device.camera.CameraSettingsResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CameraSettingsApi {
    @GET("/api/v3.0/cameras/{id}/metrics")
    @Nullable
    Object getMetrics(@Path("id") @NotNull String cameraId, @Query("target__in") @Nullable String target,
            @NotNull Continuation<? super List<CameraMetricsData>> continuation);

    /**
     * Sends the request body as JSON via PATCH. The caller receives the Retrofit Response and must
     * check its status, since a non-2xx reply arrives as a value rather than as an exception.
     */
    @PATCH("/api/v3.0/cameras/{id}/settings")
    @Nullable
    Object updateCameraSettings(@Path("id") @NotNull String cameraId, @Body @NotNull CameraSettingsRequest settings,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @GET("/api/v3.0/cameras/{id}/settings")
    @Nullable
    Object get(@Path("id") @NotNull String cameraId, @Query("include") @Nullable String include,
            @NotNull Continuation<? super CameraSettingsResponse> continuation);

    // Default-argument helpers: a set bit n in mask means parameter n takes its default value.
    final class DefaultImpls {
        /**
         * Bit 1 is include, so mask 2 sends the settings request without an include parameter.
         * cameraId is always passed through.
         */
        public static Object get$default(CameraSettingsApi api, String cameraId, String include,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            return api.get(cameraId, (mask & 2) != 0 ? null : include, continuation);
        }

        /**
         * Bit 1 is target, so mask 2 omits the target__in parameter. A non-null handler throws
         * before any request is made.
         */
        public static Object getMetrics$default(CameraSettingsApi api, String cameraId, String target,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMetrics");
            }
            return api.getMetrics(cameraId, (mask & 2) != 0 ? null : target, continuation);
        }
    }
}
