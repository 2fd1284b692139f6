/*
 * Holds one process-wide nullable string in a static field. The getter and setter on INSTANCE, or
 * on any other instance, read and write that same field, so every caller sees the last value set.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class CamerasSharedState {
    /**
     * This is null until setSharedValue is first called.
     */
    @Nullable
    public static String sharedValue;
    public static final int $stable = 8;
    @NonNull
    public static final CamerasSharedState INSTANCE = new CamerasSharedState(0);

    public CamerasSharedState() {
    }

    @Nullable
    public final String getSharedValue() {
        return sharedValue;
    }

    public final void setSharedValue(@Nullable String value) {
        sharedValue = value;
    }

    public CamerasSharedState(int i) {
    }
}
