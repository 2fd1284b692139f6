/*
 * A Kotlin one-argument callback that discards its argument and always returns Unit. It is usable
 * wherever a handler must be supplied but no reaction is wanted.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThrowableIgnoringCallbackG implements Function1 {
    public ThrowableIgnoringCallbackG() {}

    // The error is ignored.
    @Override
    public final Object invoke(Object error) {
        return Unit.INSTANCE;
    }

    public ThrowableIgnoringCallbackG(int i) {}
}
