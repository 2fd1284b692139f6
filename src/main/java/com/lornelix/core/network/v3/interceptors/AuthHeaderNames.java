package com.lornelix.core.network.v3.interceptors;

import wl.k_2;

public final class AuthHeaderNames {

    /**
     * This header name is in lower case. HTTP header names are case-insensitive.
     */
    @k_2
    public static final String headerName = "authorization";
}
