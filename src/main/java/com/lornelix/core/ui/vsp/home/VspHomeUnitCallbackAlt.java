/*
 * Kotlin Function0 whose invoke does nothing but return Unit.INSTANCE. The int constructor ignores
 * its argument.
 */
package com.lornelix.core.ui.vsp.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VspHomeUnitCallbackAlt implements Function0 {
    public VspHomeUnitCallbackAlt() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public VspHomeUnitCallbackAlt(int i) {}
}
