package com.lornelix.core.network;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the shared timeout used by HttpClients. 60_000 ms is 60 seconds, the same as
 * RefreshV3Api.timeoutSeconds.
 */
@StabilityInferred(parameters = 1)
public final class NetworkDefaults {

    @NotNull
    public static final NetworkDefaults instance = new NetworkDefaults();

    /**
     * Connect, read and write timeout of the shared HTTP client, in milliseconds.
     */
    public static final long timeoutMillis = 60_000;

    public NetworkDefaults() {

    }
}
