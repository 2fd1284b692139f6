/*
 * Builds paging sources for camera feeds, either across all cameras with optional filters or
 * scoped to one layout. The DefaultImpls helpers fill omitted arguments from a bit mask and then
 * forward to the interface methods, so the default values are set only there.
 */
package com.lornelix.core.api.feeds;

import com.lornelix.core.model.device.Camera;
import com.lornelix.core.model.device.Tag;
import com.lornelix.core.model.layout.LayoutV3;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedCamerasApi {
    @NotNull
    FeedCamerasPagingSource getCamerasPagingSource(@Nullable List<? extends Camera.Include> includes,
            int pageSize,
            @Nullable String include,
            @Nullable Boolean isExtended,
            @Nullable Tag tag);

    @NotNull
    FeedCamerasForLayoutPagingSource getCamerasByLayoutPagingSource(@NotNull LayoutV3 layout,
            @Nullable List<? extends Camera.Include> includes,
            int pageSize);

    // Applies the default arguments for callers that omit them.
    final class DefaultImpls {
        /**
         * Bit 2 marks includes as omitted, which becomes null, and bit 4 marks pageSize as
         * omitted, which becomes 20. No bit is tested for layout, so it is always passed through.
         */
        public static FeedCamerasForLayoutPagingSource getCamerasByLayoutPagingSource$default(FeedCamerasApi api,
                LayoutV3 layout, List includes, int pageSize, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamerasByLayoutPagingSource");
            }
            return api.getCamerasByLayoutPagingSource(layout, (mask & 2) != 0 ? null : includes,
                    (mask & 4) != 0 ? 20 : pageSize);
        }

        public static FeedCamerasPagingSource getCamerasPagingSource$default(FeedCamerasApi api, List includes,
                int pageSize, String include, Boolean isExtended, Tag tag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamerasPagingSource");
            }
            // Bits 1, 2, 4, 8 and 16 map to the five parameters in order, and only pageSize has a
            // non-null default, 20. A mask of 3 gives includes null and pageSize 20, with the rest
            // as passed.
            return api.getCamerasPagingSource((mask & 1) != 0 ? null : includes, (mask & 2) != 0 ? 20 : pageSize,
                    (mask & 4) != 0 ? null : include, (mask & 8) != 0 ? null : isExtended,
                    (mask & 0x10) != 0 ? null : tag);
        }
    }
}
