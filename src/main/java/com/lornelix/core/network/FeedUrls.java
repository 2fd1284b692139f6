/*
 * Holds the base URL that FeedApiHolder gives its Retrofit builder.
 */
package com.lornelix.core.network;

import org.jetbrains.annotations.NotNull;

public final class FeedUrls {
    @NotNull
    public static final String feedUrl = "https://www.vendor.example/feed/";
}
