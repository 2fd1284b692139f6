/*
 * Zero-argument Kotlin function that runs the wrapped action and discards its result. It returns
 * Unit, so any Function0 fits where a Unit callback is expected.
 */
package com.lornelix.core.ui.dashboard.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionUnitRunner implements Function0 {

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }

    public ActionUnitRunner(Function0 action) {
        super();
        this.action = action;
    }

    public final Function0 action;
}
