/*
 * Declares a filtered feed query with typed arguments, plus a helper that sets omitted arguments
 * to null from a bit mask before it calls getFeedsFiltered.
 */
package com.lornelix.core.api.feeds;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.feeds.Feed;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedsQueryApi {

    @Nullable
    Object getFeedsFiltered(@Nullable Integer pageSize,
               @Nullable String query,
               @Nullable List<String> feedIds,
               @Nullable Feed.Type type,
               @Nullable List<? extends Feed.Include> include,
               @NotNull Continuation<? super PagedResponse<Feed>> continuation);

    // Applies the default arguments for callers that omit them.
    final class DefaultImpls {
        /**
         * Each bit from 1 to 16 nulls one argument, in order. The second argument, named pageToken
         * here, is passed in the query position of getFeedsFiltered. A mask of 0x18 nulls type and
         * include.
         */
        public static Object get$default(FeedsQueryApi api, Integer pageSize, String pageToken, List feedIds,
                Feed.Type type, List include, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            return api.getFeedsFiltered((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken,
                    (mask & 4) != 0 ? null : feedIds, (mask & 8) != 0 ? null : type,
                    (mask & 0x10) != 0 ? null : include, continuation);
        }
    }
}
