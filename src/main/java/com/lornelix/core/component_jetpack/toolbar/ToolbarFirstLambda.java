package com.lornelix.core.component_jetpack.toolbar;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the initial state by calling createFalseState each time it is invoked.
 */
public final class ToolbarFirstLambda implements Function0 {
    public ToolbarFirstLambda() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return EenToolbarKt.createFalseState();
    }

    /**
     * The int argument is ignored, so this matches the no-argument constructor.
     */
    public ToolbarFirstLambda(int i) {}
}
