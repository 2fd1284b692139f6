/*
 * Adapts EenLoadStateFooterKt.buildGridItemSpan to a one-argument Kotlin function, casting the
 * argument and returning the call's result.
 */
package com.lornelix.core.component_jetpack.progress;

import kotlin.jvm.functions.Function1;

public final class ProgressGridItemSpan implements Function1 {
    public ProgressGridItemSpan() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument of any other type throws ClassCastException.
        return EenLoadStateFooterKt.buildGridItemSpan((androidx.compose.foundation.lazy.grid.l_2) obj);
    }

    public ProgressGridItemSpan(int i) {}
}
