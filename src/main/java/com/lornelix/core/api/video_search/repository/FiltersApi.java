package com.lornelix.core.api.video_search.repository;

import com.lornelix.core.model.video_search.request.attributes.Attributes;
import com.lornelix.core.model.video_search.response.CamerasFilterValuesResponse;
import com.lornelix.core.model.video_search.response.FiltersFromQueryResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Search filter lookups for a text or visual query.
 */
public interface FiltersApi {

    /**
     * Get a list of filters for text or visual search query
     *
     * @param query Text or visual query
     *
     * @return Filters
     */
    @Nullable
    Object getFiltersFromQuery(@NonNull final String query, @NonNull final Continuation<? super FiltersFromQueryResponse> continuation);

    /**
     * Gets the camera filter values
     * using provided query, active attributes, camera filter
     *
     * @param query Text or visual query
     * @param attributes Attributes to used when making the search query
     * @param cameraFilter Filter to apply to the cameras
     *
     * @return CamerasFilterValues
     */
    @Nullable
    Object getCamerasFilterValues(
        @NonNull final String query,
        @NonNull final List<? extends Attributes> attributes,
        @NonNull final String cameraFilter,
        @NonNull final Continuation<? super CamerasFilterValuesResponse> continuation
    );
}
