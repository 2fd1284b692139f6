/*
 * A Function0 that returns, typed as Object, whatever
 * FirstResponderHomeFragment.createViewModelFactory produces on each invoke.
 */
package com.lornelix.core.ui.layouts_tags_new.first_responder;

import kotlin.jvm.functions.Function0;

public final class FirstResponderTitleProvider implements Function0 {
    public FirstResponderTitleProvider() {}

    public final Object invoke() {
        return FirstResponderHomeFragment.createViewModelFactory();
    }

    public FirstResponderTitleProvider(int i) {}
}
