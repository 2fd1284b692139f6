package com.lornelix.core.api.feeds;

import com.lornelix.core.model.feeds.Feed;

import kotlin.jvm.functions.Function1;

/**
 * Function object that turns a Feed.Include into the value the API uses, through
 * Feed.Include.getApiValue.
 */
public final class FeedIncludeMapper implements Function1 {
    public FeedIncludeMapper() {}

    @Override
    public final Object invoke(Object include) {
        return ((Feed.Include) include).getApiValue();
    }

    /**
     * The int argument is never read; this constructor behaves just like the no-argument one.
     */
    public FeedIncludeMapper(int ignored) {}
}
