/*
 * Two double compile-time constants. INVERSE_1024 is exactly 1/1024, which a double holds without
 * rounding.
 */
package com.lornelix.core.use_case.api.camera_settings;

public final class CameraSettingsConstants {
    public static final double TINY_EPSILON = 2.1192762586805556E-9d;
    public static final double INVERSE_1024 = 9.765625E-4d;
}
