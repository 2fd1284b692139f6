/*
 * Holds the arguments of a cameras hits search and builds a new CamerasHitsPagingSource from them
 * on each call to invoke.
 */
package com.lornelix.core.api.video_search.repository;

import com.lornelix.core.api.video_search.paging_source.CamerasHitsPagingSource;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

public final class CamerasHitsSourceFactory implements Function0 {
    public final HitsRepositoryV3 repository;
    public final DateTime start;
    public final DateTime end;
    public final int pageSize;
    public final List attributes;

    public CamerasHitsSourceFactory(HitsRepositoryV3 repository, DateTime start, DateTime end, int pageSize, List attributes) {
        this.repository = repository;
        this.start = start;
        this.end = end;
        this.pageSize = pageSize;
        this.attributes = attributes;
    }

    @Override
    public final Object invoke() {
        // Each call returns a separate source, and because every field is final, each source gets
        // the same repository, dates, page size and attributes.
        return new CamerasHitsPagingSource(repository, start, end, pageSize, attributes);
    }
}
