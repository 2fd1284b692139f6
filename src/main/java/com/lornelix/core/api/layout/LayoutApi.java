/*
 * Retrofit declarations for the layout endpoints: delete, patch, create, fetch one and list pages.
 * Delete and update resume with the raw Response, create and the single fetch with a LayoutV3, and
 * listing with a PagedResponse. Every path starts with a slash, so Retrofit resolves it from the
 * host root. DefaultImpls fills omitted query arguments before it calls the interface.
 */
package com.lornelix.core.api.layout;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.Sort;
import com.lornelix.core.model.layout.LayoutUpdate;
import com.lornelix.core.model.layout.LayoutV3;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayoutApi {

    @DELETE("/api/v3.0/layouts/{layoutId}")
    @Nullable
    Object deleteLayout(@Path("layoutId") @NotNull String layoutId,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @PATCH("/api/v3.0/layouts/{layoutId}")
    @Nullable
    Object updateLayout(
        @Path("layoutId") @NotNull String layoutId,
        @Body @NotNull LayoutUpdate layoutUpdate,
        @NotNull Continuation<? super Response<ResponseBody>> continuation
    );

    @POST("/api/v3.0/layouts")
    @Nullable
    Object createLayout(@Body @NotNull LayoutUpdate layoutUpdate, @NotNull Continuation<? super LayoutV3> continuation);

    @GET("/api/v3.0/layouts/{id}")
    @Nullable
    Object getLayout(
        @Path("id") @NotNull String id,
        @Query("include") @Nullable String include,
        @NotNull Continuation<? super LayoutV3> continuation
    );

    /**
     * sort is non-null and always sent, while the other query values are left off the URL when
     * they are null. id__in carries the id filter and q carries the search text.
     */
    @GET("/api/v3.0/layouts")
    @Nullable
    Object getLayouts(
        @Query("pageSize") @Nullable Integer pageSize,
        @Query("pageToken") @Nullable String pageToken,
        @Query("id__in") @Nullable String id,
        @Query("q") @Nullable String query,
        @Query("include") @Nullable String include,
        @Query("sort") @NotNull String sort,
        @NotNull Continuation<? super PagedResponse<LayoutV3>> continuation
    );

    // Applies the default arguments for callers that omit them.
    final class DefaultImpls {
        /**
         * Only bit 2 is tested, and it nulls include. id is always taken as given.
         */
        public static Object getLayout$default(LayoutApi api, String id, String include, Continuation continuation,
                int mask, Object handler) {
            // A non-null handler throws at once, before any argument is resolved.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLayout");
            }
            return api.getLayout(id, (mask & 2) != 0 ? null : include, continuation);
        }

        public static Object getLayouts$default(LayoutApi api, Integer pageSize, String pageToken, String id,
                String query, String include, String sort, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLayouts");
            }
            // An omitted pageSize becomes 10 and an omitted sort becomes
            // Sort.ROTATION_ORDER.getValue(), while the other omitted values become null. A mask
            // of 0x21 gives pageSize 10 and the rotation-order sort, with the remaining arguments
            // as passed.
            return api.getLayouts((mask & 1) != 0 ? Integer.valueOf(10) : pageSize,
                    (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : id,
                    (mask & 8) != 0 ? null : query, (mask & 0x10) != 0 ? null : include,
                    (mask & 0x20) != 0 ? Sort.ROTATION_ORDER.getValue() : sort, continuation);
        }
    }
}
