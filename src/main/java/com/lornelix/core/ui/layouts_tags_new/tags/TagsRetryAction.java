/*
 * A Function0 bound to one TagsHomeFragment that calls refreshTags on it and returns Unit; its
 * body matches TagsRefreshAction.
 */
package com.lornelix.core.ui.layouts_tags_new.tags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagsRetryAction implements Function0 {
    public final TagsHomeFragment fragment;

    public TagsRetryAction(TagsHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final Unit invoke() {
        TagsHomeFragment.refreshTags(this.fragment);
        return Unit.INSTANCE;
    }
}
