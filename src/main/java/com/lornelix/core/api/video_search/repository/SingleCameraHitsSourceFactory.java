/*
 * Holds the arguments of a single camera hits search and builds a new SingleCameraHitsPagingSource
 * from them on each call to invoke.
 */
package com.lornelix.core.api.video_search.repository;

import com.lornelix.core.api.video_search.paging_source.SingleCameraHitsPagingSource;
import com.lornelix.core.model.video_search.response.SortType;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

public final class SingleCameraHitsSourceFactory implements Function0 {
    public final HitsRepositoryV3 repository;
    public final String cameraguid;
    public final DateTime start;
    public final DateTime end;
    public final int pageSize;
    public final List attributes;
    /**
     * Passed through as given; the factory itself applies no default sort.
     */
    public final SortType sortType;

    /**
     * Takes cameraguid before start and end, and pageSize after them, in the same order the paging
     * source constructor uses.
     */
    public SingleCameraHitsSourceFactory(HitsRepositoryV3 repository, String cameraguid, DateTime start, DateTime end, int pageSize, List attributes, SortType sortType) {
        this.repository = repository;
        this.cameraguid = cameraguid;
        this.start = start;
        this.end = end;
        this.pageSize = pageSize;
        this.attributes = attributes;
        this.sortType = sortType;
    }

    @Override
    public final Object invoke() {
        // Each call returns a separate source built from the same final fields.
        return new SingleCameraHitsPagingSource(repository, cameraguid, start, end, pageSize, attributes, sortType);
    }
}
