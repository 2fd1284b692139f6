/*
 * Wraps another no-argument function so that invoking this one runs it, drops its result and
 * returns Unit.
 */
package com.lornelix.core.component_jetpack.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToolbarActionInvoker implements Function0 {
    public final Function0 action;

    public ToolbarActionInvoker(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A null action throws NullPointerException here.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
