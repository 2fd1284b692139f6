/*
 * Suspending and paged layout operations that take typed include lists, with DefaultImpls filling
 * omitted arguments from a bit mask. Delete and update resume with the raw Response, create and
 * the single fetch with a LayoutV3, and page fetches with a PagedResponse. getLayoutsPaginated
 * instead returns a Flow of PagingData.
 */
package com.lornelix.core.api.layout;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.layout.LayoutUpdate;
import com.lornelix.core.model.layout.LayoutV3;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayoutsApi {
    @Nullable
    Object deleteLayoutAsync(@NotNull String layoutId,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @Nullable
    Object updateLayoutAsync(@NotNull String layoutId,
                             @NotNull LayoutUpdate layout,
                             @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @Nullable
    Object createLayoutAsync(@NotNull LayoutUpdate layout, @NotNull Continuation<? super LayoutV3> continuation);

    @Nullable
    Object getLayoutAsync(@NotNull String layoutId,
                     @Nullable List<? extends LayoutV3.Include> include,
                     @NotNull Continuation<? super LayoutV3> continuation);

    /**
     * Takes no page size or page token parameters.
     */
    @NotNull
    Flow<PagingData<LayoutV3>> getLayoutsPaginated(@Nullable String query,
                            @Nullable String sort,
                            @Nullable List<? extends LayoutV3.Include> include);

    @Nullable
    Object getLayoutsAsync(
        @Nullable Integer pageSize,
        @Nullable String pageToken,
        @Nullable String sort,
        @Nullable String query,
        @Nullable List<? extends LayoutV3.Include> include,
        @NotNull Continuation<? super PagedResponse<LayoutV3>> continuation
    );

    // Applies the default arguments for callers that omit them.
    final class DefaultImpls {
        /**
         * Only bit 2 is tested, and it nulls include. layoutId is always forwarded, and the call
         * goes to getLayoutAsync.
         */
        public static Object getLayout$default(LayoutsApi api, String layoutId, List include,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLayout");
            }
            return api.getLayoutAsync(layoutId, (mask & 2) != 0 ? null : include, continuation);
        }

        /**
         * pageSize is forwarded as given, since no bit is tested for it. Bits 2, 4, 8 and 16 null
         * pageToken, sort, query and include. With mask 0x06, pageToken and sort become null and
         * the rest pass through.
         */
        public static Object getLayouts$default(LayoutsApi api, Integer pageSize, String pageToken, String sort,
                String query, List include, Continuation continuation, int mask, Object handler) {
            // A non-null handler throws before the delegate is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLayouts");
            }
            return api.getLayoutsAsync(pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : sort,
                    (mask & 8) != 0 ? null : query, (mask & 0x10) != 0 ? null : include, continuation);
        }

        public static Flow getLayoutsPaginated$default(LayoutsApi api, String query, String sort, List include,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLayoutsPaginated");
            }
            // Bits 1, 2 and 4 null query, sort and include respectively, so every default here is
            // null.
            return api.getLayoutsPaginated((mask & 1) != 0 ? null : query, (mask & 2) != 0 ? null : sort,
                    (mask & 4) != 0 ? null : include);
        }
    }
}
