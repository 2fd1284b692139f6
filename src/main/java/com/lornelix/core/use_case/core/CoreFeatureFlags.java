/*
 * A single boolean constant, false, inlined at compile time into every reader.
 */
package com.lornelix.core.use_case.core;

public final class CoreFeatureFlags {

    public static final boolean IS_ENABLED_DEFAULT = false;
}
