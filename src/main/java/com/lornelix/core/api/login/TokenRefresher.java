package com.lornelix.core.api.login;

import com.lornelix.core.model.auth.TokenResponseV3;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for refreshing authentication tokens.
 */
public interface TokenRefresher {

    /**
     * Blocking call that refreshes the token and returns the new one.
     */
    @NotNull
    TokenResponseV3 refresh() throws TokenRefreshException, IOException, InterruptedException;

}
