/*
 * A no-argument function that does nothing when invoked and always hands back Unit.INSTANCE.
 */
package com.lornelix.core.component_jetpack.snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnackbarEmptyCallback implements Function0 {
    public SnackbarEmptyCallback() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * The int is not read.
     */
    public SnackbarEmptyCallback(int i) {}
}
