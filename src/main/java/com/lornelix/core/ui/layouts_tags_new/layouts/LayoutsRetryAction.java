/*
 * A Function0 bound to one LayoutsHomeFragment that calls refreshLayouts on it and returns Unit;
 * its body matches LayoutsRefreshAction.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutsRetryAction implements Function0 {
    public final LayoutsHomeFragment fragment;

    public LayoutsRetryAction(LayoutsHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final Unit invoke() {
        LayoutsHomeFragment.refreshLayouts(this.fragment);
        return Unit.INSTANCE;
    }
}
