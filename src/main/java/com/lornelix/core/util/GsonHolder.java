/*
 * Shares one Gson instance. The GSON static is created once, at class initialisation, and getGson
 * returns that same object to every caller, including calls made through INSTANCE.
 */
package com.lornelix.core.util;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.Gson;
import org.jetbrains.annotations.NotNull;

/**
 * Holds a shared JSON serializer instance.
 */
@StabilityInferred(parameters = 0)
public final class GsonHolder {

    @NotNull
    public static final GsonHolder INSTANCE = new GsonHolder(0);

    public GsonHolder() {}

    @NotNull
    public static final Gson GSON = new Gson();

    public static final int STABLE = 8;

    @NotNull
    public final Gson getGson() {
        return GSON;
    }

    public GsonHolder(int i) {}
}
