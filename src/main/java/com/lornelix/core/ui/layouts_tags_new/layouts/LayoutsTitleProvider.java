/*
 * A Function0 that returns the string from LayoutsHomeFragment.getTitle each time it is invoked.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts;

import kotlin.jvm.functions.Function0;

public final class LayoutsTitleProvider implements Function0 {
    public LayoutsTitleProvider() {}

    public final String invoke() {
        return LayoutsHomeFragment.getTitle();
    }

    public LayoutsTitleProvider(int i) {}
}
