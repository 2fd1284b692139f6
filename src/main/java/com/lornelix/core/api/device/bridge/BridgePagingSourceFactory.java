/*
 * Captures a repository and the list settings once, in public final fields. Each invoke passes
 * them unchanged to a new BridgePagingSource, so every source it builds uses the same page size,
 * includes, query and sort.
 */
package com.lornelix.core.api.device.bridge;

import com.lornelix.core.model.Sort;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Supplies a fresh BridgePagingSource on each call.
public final class BridgePagingSourceFactory implements Function0 {
    public final int pageSize;
    public final BridgeRepositoryV3 repository;
    public final String query;
    public final Sort sort;
    public final List includes;


    public BridgePagingSourceFactory(BridgeRepositoryV3 repository, int pageSize, List includes, String query, Sort sort) {
        this.repository = repository;
        this.pageSize = pageSize;
        this.includes = includes;
        this.query = query;
        this.sort = sort;
    }

    @Override
    public final Object invoke() {
                return new BridgePagingSource(this.repository, this.pageSize, this.includes, this.query, this.sort);
    }
}
