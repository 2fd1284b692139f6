/*
 * Wraps any zero-argument function so code expecting a Unit result can run it; the wrapped
 * action's own return value is discarded.
 */
package com.lornelix.core.ui.settings.bridge.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BridgeUnitActionAdapter implements Function0<Unit> {
    public final Function0<?> action;

    public BridgeUnitActionAdapter(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
