/*
 * Holds two int constants: a lower bound of 2 and an upper bound of 200.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

public final class CamerasCapacity {
    public static final int MAX_ITEMS = 200;
    public static final int MIN_ITEMS = 2;
}
