/*
 * A Function0 bound to one FirstResponderHomeFragment that, when invoked, calls refreshAdapter on
 * that fragment and returns Unit; its body matches FirstResponderRefreshAction.
 */
package com.lornelix.core.ui.layouts_tags_new.first_responder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FirstResponderRetryAction implements Function0 {
    public final FirstResponderHomeFragment fragment;

    public FirstResponderRetryAction(FirstResponderHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final Unit invoke() {
        FirstResponderHomeFragment.refreshAdapter(this.fragment);
        return Unit.INSTANCE;
    }
}
