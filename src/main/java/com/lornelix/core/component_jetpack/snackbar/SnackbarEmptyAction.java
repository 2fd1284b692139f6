/*
 * A stateless no-argument function whose invoke has no side effects and always returns the shared
 * Unit instance.
 */
package com.lornelix.core.component_jetpack.snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnackbarEmptyAction implements Function0 {
    public SnackbarEmptyAction() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * The int is not read.
     */
    public SnackbarEmptyAction(int i) {}
}
