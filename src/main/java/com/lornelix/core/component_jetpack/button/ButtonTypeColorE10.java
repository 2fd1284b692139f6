/*
 * Supplies the ELEMENTS color from AppColor as a two-argument composable function. The typed
 * invoke reads the color inside a replaceable group and returns it as a packed long. While tracing
 * is on, it also brackets the read with trace events. The generic invoke unboxes its Object
 * arguments, delegates to the typed invoke and wraps the long in a Color.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the elements color.
 */
public final class ButtonTypeColorE10 implements ComposableFunction2 {
    /**
     * The class has no instance fields, so this one shared object can serve every caller.
     */
    public static final ButtonTypeColorE10 INSTANCE = new ButtonTypeColorE10(0);

    public ButtonTypeColorE10() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(1052948383);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1052948383, changed, -1, "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:10)");
        }
        long color = AppColor.INSTANCE.getELEMENTS(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ButtonTypeColorE10(int ignored) {
    }
}
