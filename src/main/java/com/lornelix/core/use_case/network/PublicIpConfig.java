/*
 * Holds one non-null string constant, which javac inlines into each class that reads it.
 */
package com.lornelix.core.use_case.network;

import org.jetbrains.annotations.NotNull;

/**
 * Public IP lookup configuration.
 */
public final class PublicIpConfig {

    @NotNull
    public static final String IP_LOOKUP_URL = "https://api.ipify.org";
}
