/*
 * Holds the https scheme prefix and the OAuth 2 authorize and token paths. The paths begin with a
 * slash, so they follow a host name.
 */
package com.lornelix.core.ui.login;

import org.jetbrains.annotations.NotNull;

public final class OAuthEndpoints {
    @NotNull
    public static final String httpsScheme = "https://";

    @NotNull
    public static final String authorizePath = "/oauth2/authorize";

    @NotNull
    public static final String tokenPath = "/oauth2/token";
}
