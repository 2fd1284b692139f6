/*
 * Stores the repository, page size, include list, bridge id and search query given at
 * construction. On each invoke as a Kotlin no-argument function, it builds a new
 * MultiCameraPagingSource from them, so every source from one factory runs the same query and none
 * is reused after invalidation.
 */
package com.lornelix.core.api.device;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class MultiCameraPagingSourceFactory implements Function0 {
    public final MultiCameraRepositoryImpl api;
    public final List include;
    public final int pageSize;
    public final String bridgeId;
    public final String query;

    public MultiCameraPagingSourceFactory(MultiCameraRepositoryImpl api, int pageSize, List include, String bridgeId, String query) {
        this.api = api;
        this.pageSize = pageSize;
        this.include = include;
        this.bridgeId = bridgeId;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        return new MultiCameraPagingSource(this.api, this.pageSize, this.include, this.bridgeId, this.query);
    }
}
