package com.lornelix.core.api.video_search.repository;

import com.lornelix.core.model.video_search.response.SearchHistoryItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import wl.k_2;
import wl.l_2;

/**
 * Stores and reads back past search queries.
 */
public interface SearchHistoryApi {
    @l_2
    Object saveSearchHistoryItem(@k_2 final SearchHistoryItem query, @k_2 final Continuation<? super Unit> continuation);

    /**
     * Returns up to limit past queries as strings, for one search type and organisation.
     */
    @l_2
    Object getSearchHistory(
        @k_2 final String searchType,
        @k_2 final String orgId,
        final int limit,
        @k_2 final Continuation<? super List<String>> continuation
    );
}
