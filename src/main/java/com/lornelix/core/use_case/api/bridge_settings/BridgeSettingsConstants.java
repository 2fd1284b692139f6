/*
 * Holds three double constants. As static final primitives with literal values, they are inlined
 * by javac into every class that reads them.
 */
package com.lornelix.core.use_case.api.bridge_settings;

public final class BridgeSettingsConstants {
    public static final double TINY_EPSILON = 2.1192762586805556E-9d;
    public static final double SMALL_EPSILON = 9.5367431640625E-7d;
    public static final double MEDIUM_EPSILON = 7.62939453125E-6d;
}
