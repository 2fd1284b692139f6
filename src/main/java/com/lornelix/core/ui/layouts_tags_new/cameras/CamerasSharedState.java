package com.lornelix.core.ui.layouts_tags_new.cameras;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CamerasSharedState {
    /**
     * Nullable and unsynchronized; it starts as null and keeps its value until the next write.
     */
    @wl.l_2
    public static String sharedValue;
    public static final int $stable = 8;
    @wl.k_2
    public static final CamerasSharedState INSTANCE = new CamerasSharedState(0);

    public CamerasSharedState() {
    }

    @wl.l_2
    public final String getSharedValue() {
        return sharedValue;
    }

    public final void setSharedValue(@wl.l_2 String value) {
        sharedValue = value;
    }

    public CamerasSharedState(int i) {
    }
}
