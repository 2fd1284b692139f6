/*
 * Kotlin Function0 whose invoke has no effect beyond returning Unit.INSTANCE.
 */
package com.lornelix.core.ui.vsp.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VspDetailsUnitCallbackAlt implements Function0 {
    public VspDetailsUnitCallbackAlt() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * The int argument is not read; the result matches the no-argument constructor.
     */
    public VspDetailsUnitCallbackAlt(int i) {}
}
