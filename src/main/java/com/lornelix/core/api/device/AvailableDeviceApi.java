package com.lornelix.core.api.device;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.AvailableDevice;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Lists devices that can be added. A null argument leaves its query parameter out of the request.
 */
public interface AvailableDeviceApi {
    @GET("/api/v3.0/availableDevices")
    @Nullable
    Object getAvailableDevices(@Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @Query("include") @Nullable String include, @Query("state__in") @Nullable String states, @Query("deviceType__in") @Nullable String deviceTypes, @Query("name__contains") @Nullable String name, @NotNull Continuation<? super PagedResponse<AvailableDevice>> continuation) ;

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * unusedMarker is non-null only for a super call, which Kotlin default arguments do not support
         * here. Bits 1, 2, 4 and 8 null out pageSize, pageToken, include and states.
         */
        public static Object getAvailableDevices$default(AvailableDeviceApi availableDeviceApi, Integer pageSize, String pageToken, String include, String states, String deviceTypes, String name, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAvailableDevices");
            }
            // deviceTypes and name have no mask bit and are always passed through as given.
            return availableDeviceApi.getAvailableDevices((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : include, (mask & 8) != 0 ? null : states, deviceTypes, name, continuation);
        }
    }
}
