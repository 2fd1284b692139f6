/*
 * Turns a stored Function0 into a Unit-returning one: invoke calls the action, ignores what it
 * returns and gives back Unit.INSTANCE.
 */
package com.lornelix.core.ui.vsp.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VspHomeUnitWrapperB implements Function0 {
    public final Function0 action;

    public VspHomeUnitWrapperB(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // A null action is only detected here, as a NullPointerException.
        action.invoke();
        return Unit.INSTANCE;
    }
}
