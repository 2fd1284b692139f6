/*
 * Reads a Firebase Remote Config feature flag through a shared singleton, querying the default
 * FirebaseRemoteConfig instance on every call rather than caching the value.
 */
package com.lornelix.core.data_manager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class RemoteConfigFlags {
    public static final int STABLE_FLAG = 0;

    @NotNull
    public static final RemoteConfigFlags INSTANCE = new RemoteConfigFlags(0);

    public RemoteConfigFlags() {}

    public final boolean isVspSearchEnabled() {
        // A key with no value reads as false.
        return FirebaseRemoteConfig.getInstance().getBoolean("vsp_search_enabled");
    }

    public RemoteConfigFlags(int i) {}
}
