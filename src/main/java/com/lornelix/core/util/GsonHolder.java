package com.lornelix.core.util;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Holds a shared JSON serializer instance.
 */
@StabilityInferred(parameters = 0)
public final class GsonHolder {

    /**
     * Initialised before GSON, but holds no state, so getGson() still returns the one shared GSON.
     */
    @wl.k_2
    public static final GsonHolder INSTANCE = new GsonHolder(0);

    public GsonHolder() {}

    @wl.k_2
    public static final com.google.gson.e_2 GSON = new com.google.gson.e_2();

    public static final int STABLE = 8;

    @wl.k_2
    public final com.google.gson.e_2 getGson() {
        return GSON;
    }

    public GsonHolder(int i) {}
}
