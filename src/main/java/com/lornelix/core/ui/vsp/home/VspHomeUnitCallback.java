/*
 * No-op Kotlin Function0 returning Unit.INSTANCE from invoke. The int constructor ignores its
 * argument.
 */
package com.lornelix.core.ui.vsp.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VspHomeUnitCallback implements Function0 {
    public VspHomeUnitCallback() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public VspHomeUnitCallback(int i) {}
}
