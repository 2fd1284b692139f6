/*
 * Stateless no-argument Kotlin function whose invoke always returns Unit.INSTANCE; the int
 * constructor ignores its argument.
 */
package com.lornelix.core.component.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplierC implements Function0 {
    public UnitSupplierC() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitSupplierC(int i) {}
}
