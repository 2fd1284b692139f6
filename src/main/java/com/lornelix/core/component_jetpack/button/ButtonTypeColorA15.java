/*
 * Supplies the ELEMENTS color from AppColor as a two-argument composable function. The typed
 * invoke opens a replaceable group, brackets the color lookup with trace events only while tracing
 * is on, and closes the group before returning the packed long. The generic invoke unboxes its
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
public final class ButtonTypeColorA15 implements ComposableFunction2 {
    public static final ButtonTypeColorA15 INSTANCE = new ButtonTypeColorA15(0);

    public ButtonTypeColorA15() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-1366496680);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1366496680, changed, -1,
                    "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:15)");
        }
        long color = AppColor.INSTANCE.getELEMENTS(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the start of invoke, so the composer's groups stay balanced
        // when this function returns.
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ButtonTypeColorA15(int ignored) {
    }
}
