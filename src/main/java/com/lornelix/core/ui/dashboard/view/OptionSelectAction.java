/*
 * Zero-argument Kotlin function that binds one option to a selection callback, turning a
 * per-option handler into an action.
 */
package com.lornelix.core.ui.dashboard.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionSelectAction implements Function0 {

    @Override
    public final Object invoke() {
        // Whatever onSelect returns is discarded, and Unit is returned so the action fits
        // Unit-returning callbacks.
        onSelect.invoke(option);
        return Unit.INSTANCE;
    }

    public OptionSelectAction(Function1 onSelect, BridgeOptionsPopup.Option option) {
        super();
        this.onSelect = onSelect;
        this.option = option;
    }

    public final Function1 onSelect;

    public final BridgeOptionsPopup.Option option;
}
