package com.lornelix.core.network;

import wl.k_2;

public final class FeedUrls {
    /**
     * Retrofit requires a base URL that ends with a slash. Keep the trailing slash.
     */
    @k_2
    public static final String feedUrl = "https://www.vendor.example/feed/";
}
