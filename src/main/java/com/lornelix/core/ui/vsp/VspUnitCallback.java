/*
 * No-op Kotlin Function0: invoke has no other effect and returns Unit.INSTANCE. The int
 * constructor ignores its argument.
 */
package com.lornelix.core.ui.vsp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VspUnitCallback implements Function0 {
    public VspUnitCallback() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public VspUnitCallback(int i) {}
}
