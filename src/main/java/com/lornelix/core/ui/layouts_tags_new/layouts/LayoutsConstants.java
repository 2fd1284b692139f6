/*
 * Holds two int constants: a minimum level of 1 and a maximum of 3.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts;

public final class LayoutsConstants {
    public static final int MAX_LEVEL = 3;
    public static final int MIN_LEVEL = 1;
}
