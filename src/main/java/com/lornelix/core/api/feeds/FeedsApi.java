/*
 * Declares the Retrofit GET that returns one PagedResponse of Feed.
 */
package com.lornelix.core.api.feeds;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.feeds.Feed;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedsApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of under the
     * base URL path, and null query values are left out of the request.
     */
    @GET("/api/v3.0/feeds")
    @Nullable
    Object getFeeds(
        @Query("pageSize") @Nullable Integer pageSize,
        @Query("pageToken") @Nullable String pageToken,
        @Query("include") @Nullable String include,
        @Query("type") @Nullable String type,
        @Query("deviceId__in") @Nullable String deviceId,
        @NotNull Continuation<? super PagedResponse<Feed>> continuation);
}
