package com.lornelix.core.api.device.camera;

/**
 * Shared constants for camera API
 */
public final class CameraConstants {
    /**
     * Default page size for the paging helpers; getCameras$default writes the same 20 literally.
     */
    public static final int PAGE_SIZE = 20;
}
