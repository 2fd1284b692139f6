/*
 * Holds a single int constant, MAX_COLUMNS, fixed at 2.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

public final class CamerasLimits {
    public static final int MAX_COLUMNS = 2;
}
