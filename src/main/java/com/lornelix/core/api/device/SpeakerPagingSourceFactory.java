/*
 * Fixes a speaker query (repository, page size, includes, bridge id, search text and sort) at
 * construction. Each invoke, as a Kotlin no-argument function, returns a new SpeakerPagingSource
 * with those values, since Paging needs a fresh source after every invalidation.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.Sort;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SpeakerPagingSourceFactory implements Function0 {
    public final SpeakerRepositoryV3 api;
    public final int pageSize;
    public final List include;
    public final String bridgeId;
    public final String query;
    public final Sort sort;

    public SpeakerPagingSourceFactory(SpeakerRepositoryV3 api, int pageSize, List include, String bridgeId, String query, Sort sort) {
        this.api = api;
        this.pageSize = pageSize;
        this.include = include;
        this.bridgeId = bridgeId;
        this.query = query;
        this.sort = sort;
    }

    @Override
    public final Object invoke() {
        return new SpeakerPagingSource(this.api, this.pageSize, this.include, this.bridgeId, this.query, this.sort);
    }
}
