/*
 * A Function0 that returns TagsHomeFragment.getTitle's string on each invoke.
 */
package com.lornelix.core.ui.layouts_tags_new.tags;

import kotlin.jvm.functions.Function0;

public final class TagsTitleProvider implements Function0 {
    public TagsTitleProvider() {}

    public final String invoke() {
        return TagsHomeFragment.getTitle();
    }

    public TagsTitleProvider(int i) {}
}
