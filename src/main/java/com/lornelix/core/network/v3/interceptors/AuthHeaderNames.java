/*
 * Holds the header name that AuthorizationInterceptor uses to send the bearer token with image
 * requests.
 */
package com.lornelix.core.network.v3.interceptors;

import org.jetbrains.annotations.NotNull;

public final class AuthHeaderNames {

    @NotNull
    public static final String headerName = "authorization";
}
