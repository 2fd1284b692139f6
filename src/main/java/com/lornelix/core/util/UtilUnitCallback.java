/*
 * No-op Kotlin Function0: invoke only returns Unit.INSTANCE. The int constructor ignores its
 * argument.
 */
package com.lornelix.core.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UtilUnitCallback implements Function0 {
    public UtilUnitCallback() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UtilUnitCallback(int i) {}
}
