package com.lornelix.core.component_jetpack.toolbar;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the initial state by calling createTextState each time it is invoked.
 */
public final class ToolbarSecondLambda implements Function0 {
    public ToolbarSecondLambda() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return EenToolbarKt.createTextState();
    }

    /**
     * The int argument is ignored, so this matches the no-argument constructor.
     */
    public ToolbarSecondLambda(int i) {}
}
