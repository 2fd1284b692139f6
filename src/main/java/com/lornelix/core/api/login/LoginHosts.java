/*
 * Collects the production, stage and test authentication host names and a redirect URI as
 * compile-time string constants.
 */
package com.lornelix.core.api.login;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Login hosts and redirect URI.
 */
@StabilityInferred(parameters = 1)
public final class LoginHosts {

    /**
     * Singleton instance; the constants themselves are static.
     */
    @NotNull
    public static final LoginHosts INSTANCE = new LoginHosts();

    public LoginHosts () {}

    @NotNull public static final String REDIRECT_URI = "vmsapp://127.0.0.1";

    @NotNull public static final String PRODUCTION_HOST = "auth.vms-cloud.example";

    @NotNull public static final String STAGE_HOST = "auth.stage.vms-cloud.example";

    @NotNull public static final String TEST_HOST = "auth.test.vms-cloud.example";

}
