/*
 * Holds the arguments of a groups hits search and builds a new GroupsHitsPagingSource from them on
 * each call to invoke.
 */
package com.lornelix.core.api.video_search.repository;

import com.lornelix.core.api.video_search.paging_source.GroupsHitsPagingSource;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

public final class GroupsHitsSourceFactory implements Function0 {
    public final HitsRepositoryV3 repository;
    public final DateTime start;
    public final DateTime end;
    public final int pageSize;
    public final List attributes;
    /**
     * This is the only field that CamerasHitsSourceFactory lacks, and it is passed on unchanged as
     * the last argument of each source.
     */
    public final boolean includeSingleDay;

    public GroupsHitsSourceFactory(HitsRepositoryV3 repository, DateTime start, DateTime end, int pageSize, List attributes, boolean includeSingleDay) {
        this.repository = repository;
        this.start = start;
        this.end = end;
        this.pageSize = pageSize;
        this.attributes = attributes;
        this.includeSingleDay = includeSingleDay;
    }

    @Override
    public final Object invoke() {
        // Each call returns a separate source built from the same final fields, so no two sources
        // differ in their arguments.
        return new GroupsHitsPagingSource(repository, start, end, pageSize, attributes, includeSingleDay);
    }
}
