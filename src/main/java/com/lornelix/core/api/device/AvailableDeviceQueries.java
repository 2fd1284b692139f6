/*
 * Declares the repository queries for available devices in two forms: a suspending fetch of one
 * PagedResponse page chosen by pageToken, and a Flow of PagingData that pages on its own.
 * DefaultImpls carries the Kotlin default values shared by both forms: type CAMERA, state ADDABLE,
 * 20 items per page, and a null name and token.
 */
package com.lornelix.core.api.device;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.AvailableDevice;
import com.lornelix.core.model.device.AvailableDeviceState;
import com.lornelix.core.model.device.AvailableDeviceType;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AvailableDeviceQueries {
    @Nullable
    Object getAvailableDevices(@Nullable AvailableDeviceType availableDeviceType, @Nullable AvailableDeviceState availableDeviceState, int pageSize, @Nullable String name, @Nullable String pageToken, @NotNull Continuation<? super PagedResponse<AvailableDevice>> continuation) ;

    /**
     * Takes no pageToken because the returned Flow requests further pages itself.
     */
    @NotNull
    Flow<PagingData<AvailableDevice>> getAvailableDevicesPaging(@Nullable AvailableDeviceType availableDeviceType, @Nullable AvailableDeviceState availableDeviceState, int pageSize, @Nullable String name);

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * A non-null unusedMarker marks a super call and is rejected; otherwise bits 1, 2, 4, 8
         * and 16 replace type, state, pageSize, name and pageToken with their defaults.
         */
        public static Object getAvailableDevices$default(AvailableDeviceQueries availableDeviceQueries, AvailableDeviceType availableDeviceType, AvailableDeviceState availableDeviceState, int pageSize, String name, String pageToken, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAvailableDevices");
            }
            // Example: mask 12 with pageSize 50 and name "hall" keeps the given type, state and
            // pageToken but sends 20 and a null name.
            return availableDeviceQueries.getAvailableDevices((mask & 1) != 0 ? AvailableDeviceType.CAMERA : availableDeviceType, (mask & 2) != 0 ? AvailableDeviceState.ADDABLE : availableDeviceState, (mask & 4) != 0 ? 20 : pageSize, (mask & 8) != 0 ? null : name, (mask & 16) != 0 ? null : pageToken, continuation);
        }

        public static Flow getAvailableDevicesPaging$default(AvailableDeviceQueries availableDeviceQueries, AvailableDeviceType availableDeviceType, AvailableDeviceState availableDeviceState, int pageSize, String name, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAvailableDevicesPaging");
            }
            // Bits 1, 2, 4 and 8 match the one-page fetch minus pageToken, so both forms default
            // alike.
            return availableDeviceQueries.getAvailableDevicesPaging((mask & 1) != 0 ? AvailableDeviceType.CAMERA : availableDeviceType, (mask & 2) != 0 ? AvailableDeviceState.ADDABLE : availableDeviceState, (mask & 4) != 0 ? 20 : pageSize, (mask & 8) != 0 ? null : name);
        }
    }
}
