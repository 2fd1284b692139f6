/*
 * Zero-argument Kotlin function that does nothing and returns Unit, for callers that require some
 * action.
 */
package com.lornelix.core.ui.dashboard.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpUnitAction() {
        super();
    }

}
