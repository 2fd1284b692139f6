/*
 * A no-argument callback with no effect: invoking it only returns Unit, which fits places where a
 * () -> Unit is required.
 */
package com.lornelix.core.ui.reseller_dashboard.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResellerUnitFunction implements Function0 {
    public ResellerUnitFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ResellerUnitFunction(int i) {
    }
}
