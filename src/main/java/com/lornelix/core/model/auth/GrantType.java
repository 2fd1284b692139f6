package com.lornelix.core.model.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum containing all possible grant types.
 */
public enum GrantType {

    /**
     * Grant type for requesting a new token by using the session cookie.
     */
    COOKIE("cookie"),

    /**
     * Grant type for refreshing an existing session with a refresh token.
     */
    REFRESH_TOKEN("refresh_token"),

    /**
     * Grant type for login with username and password.
     */
    PASSWORD("password");

    /**
     * Built once from values(), so getEntries() hands back the same list in declaration order on
     * every call.
     */
    private static final EnumEntries<GrantType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Value associated with the grant type. Used to pass to the API
     */
    @NotNull
    private final String apiValue;

    /**
     * Creates a GrantType Enum with the given [apiValue].
     */
    GrantType(String apiValue) {
        // This string, not the constant name, is what gets sent as the grant type, so renaming a
        // constant leaves the API value unchanged.
        this.apiValue = apiValue;
    }

    @NotNull
    public static EnumEntries<GrantType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getApiValue() {
        return apiValue;
    }
}
