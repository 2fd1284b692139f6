/*
 * Declares suspend-style calls that save one search history item and read history back as plain
 * strings, filtered by search type and org id.
 */
package com.lornelix.core.api.video_search.repository;

import com.lornelix.core.model.video_search.response.SearchHistoryItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SearchHistoryApi {
    @Nullable
    Object saveSearchHistoryItem(@NonNull final SearchHistoryItem query, @NonNull final Continuation<? super Unit> continuation);

    /**
     * The limit is a plain int with no default. Results come back as strings, not as
     * SearchHistoryItem objects.
     */
    @Nullable
    Object getSearchHistory(
        @NonNull final String searchType,
        @NonNull final String orgId,
        final int limit,
        @NonNull final Continuation<? super List<String>> continuation
    );
}
