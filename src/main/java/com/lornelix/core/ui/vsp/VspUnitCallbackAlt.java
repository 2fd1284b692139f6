/*
 * Kotlin Function0 that does nothing when invoked and returns Unit.INSTANCE. The int constructor
 * ignores its argument.
 */
package com.lornelix.core.ui.vsp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VspUnitCallbackAlt implements Function0 {
    public VspUnitCallbackAlt() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public VspUnitCallbackAlt(int i) {}
}
