package com.lornelix.core.component_jetpack.util;

import androidx.compose.ui.layout.j0_2;

import kotlin.jvm.functions.Function1;

/**
 * Layout callback that delegates placement to NavArgs.placeContent.
 */
public final class DividerLayoutFunction implements Function1 {
    public DividerLayoutFunction() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return NavArgs.placeContent((j0_2.a_2) obj);
    }

    /**
     * The int argument is ignored, so this matches the no-argument constructor.
     */
    public DividerLayoutFunction(int i) {}
}
