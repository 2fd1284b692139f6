/*
 * Declares the multi-camera repository queries: a suspending fetch of one PagedResponse page
 * selected by pageToken, and a Flow of PagingData over the same filters. DefaultImpls supplies
 * Kotlin defaults for both: no includes (an empty list, not null), 20 per page, and a null
 * bridgeId, query and token.
 */
package com.lornelix.core.api.device;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.MultiCamera;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MultiCameraQueries {
    @Nullable
    Object getMultiCameras(@Nullable List<? extends MultiCamera.Include> includes, int pageSize, @Nullable String bridgeId, @Nullable String query, @Nullable String pageToken, @NotNull Continuation<? super PagedResponse<MultiCamera>> continuation) ;

    @NotNull
    Flow<PagingData<MultiCamera>> getMultiCamerasPaging(@Nullable List<? extends MultiCamera.Include> includes, int pageSize, @Nullable String bridgeId, @Nullable String query);

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * Rejects a super call (non-null unusedMarker); bits 1, 2, 4, 8 and 16 reset includes,
         * pageSize, bridgeId, query and pageToken to their defaults.
         */
        public static Object getMultiCameras$default(MultiCameraQueries multiCameraQueries, List includes, int pageSize, String bridgeId, String query, String pageToken, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMultiCameras");
            }
            // Example: mask 3 with pageSize 5 sends EmptyList.INSTANCE and 20, keeping bridgeId,
            // query and pageToken as passed.
            return multiCameraQueries.getMultiCameras((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : bridgeId, (mask & 8) != 0 ? null : query, (mask & 16) != 0 ? null : pageToken, continuation);
        }

        public static Flow getMultiCamerasPaging$default(MultiCameraQueries multiCameraQueries, List includes, int pageSize, String bridgeId, String query, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMultiCamerasPaging");
            }
            // Uses the same bit layout as the one-page fetch, without the pageToken bit.
            return multiCameraQueries.getMultiCamerasPaging((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : bridgeId, (mask & 8) != 0 ? null : query);
        }
    }
}
