/*
 * Declares camera metrics and settings operations that take typed CameraMetricsTarget and
 * CameraSettingsResponse.Include lists instead of strings. Each is a Kotlin suspend function: it
 * receives a Continuation and returns either its result or a suspension marker. Settings updates
 * come back as a Retrofit Response with a raw ResponseBody, so status handling and body decoding
 * fall to the caller.
 */
package com.lornelix.core.api.device.camera;

import com.lornelix.core.model.device.camera.CameraMetricsData;
import com.lornelix.core.model.device.camera.CameraMetricsTarget;
import com.lornelix.core.model.device.camera.CameraSettingsRequest;
import com.lornelix.core.model.device.camera.CameraSettingsResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface CameraMetricsSettingsApi {
    @Nullable
    Object getMetricsByTarget(@NotNull String cameraId, @Nullable List<? extends CameraMetricsTarget> targets,
            @NotNull Continuation<? super List<CameraMetricsData>> continuation);

    @Nullable
    Object getSettingsByInclude(@NotNull String cameraId, @Nullable List<? extends CameraSettingsResponse.Include> include,
            @NotNull Continuation<? super CameraSettingsResponse> continuation);

    @Nullable
    Object updateSettings(@NotNull String cameraId, @NotNull CameraSettingsRequest body,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);

    // Default-argument helper: a set bit n in mask means parameter n takes its default value.
    final class DefaultImpls {
        /**
         * Although named get, this helper calls getSettingsByInclude. Bit 1 is include, so mask 2
         * passes a null include list, while cameraId (bit 0) is always passed through. A non-null
         * handler marks a super call and throws.
         */
        public static Object get$default(CameraMetricsSettingsApi api, String cameraId, List include,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            return api.getSettingsByInclude(cameraId, (mask & 2) != 0 ? null : include, continuation);
        }
    }
}
