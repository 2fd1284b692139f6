/*
 * Singleton holding four prebuilt camera tuning requests, shared through INSTANCE and its getters
 * so callers reuse the same objects instead of constructing new ones. Zoom requests take
 * DEFAULT_DURATION_S (2.5) and focus requests take FOCUS_DURATION_S (0.1) as the second
 * constructor argument, each paired with an IN or OUT direction.
 */
package com.lornelix.core.model.device.camera;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CameraImageTuningDefaults {
    public static final int $stable = 0;
    private static final double DEFAULT_DURATION_S = 2.5;
    private static final double FOCUS_DURATION_S = 0.1;
    @NotNull
    public static final CameraImageTuningDefaults INSTANCE = new CameraImageTuningDefaults();

    /**
     * The same request object is returned on every call, so if the request type allows changes, a
     * caller that mutates it affects every later user.
     */
    @NotNull
    private static final CameraImageTuningRequest ZOOM_IN =
            new CameraImageTuningRequest(
                    CameraImageTuningRequest.Direction.IN,
                    DEFAULT_DURATION_S,
                    CameraImageTuningRequest.Type.ZOOM
            );

    @NotNull
    private static final CameraImageTuningRequest ZOOM_OUT =
            new CameraImageTuningRequest(
                    CameraImageTuningRequest.Direction.OUT,
                    DEFAULT_DURATION_S,
                    CameraImageTuningRequest.Type.ZOOM
            );

    @NotNull
    private static final CameraImageTuningRequest FOCUS_IN =
            new CameraImageTuningRequest(
                    CameraImageTuningRequest.Direction.IN,
                    FOCUS_DURATION_S,
                    CameraImageTuningRequest.Type.ZOOM
            );

    @NotNull
    private static final CameraImageTuningRequest FOCUS_OUT =
            new CameraImageTuningRequest(
                    CameraImageTuningRequest.Direction.OUT,
                    FOCUS_DURATION_S,
                    CameraImageTuningRequest.Type.ZOOM
            );

    private CameraImageTuningDefaults() {}

    @NotNull
    public final CameraImageTuningRequest getFOCUS_IN() {
        return FOCUS_IN;
    }

    @NotNull
    public final CameraImageTuningRequest getFOCUS_OUT() {
        return FOCUS_OUT;
    }

    @NotNull
    public final CameraImageTuningRequest getZOOM_IN() {
        return ZOOM_IN;
    }

    @NotNull
    public final CameraImageTuningRequest getZOOM_OUT() {
        return ZOOM_OUT;
    }
}
