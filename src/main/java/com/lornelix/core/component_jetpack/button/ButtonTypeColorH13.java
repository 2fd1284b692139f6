/*
 * Supplies AppColor's WARNING color as a two-argument composable function. The typed invoke opens
 * a replaceable group, reads the color, closes the group and returns a packed long, adding trace
 * events only while tracing is on. The generic invoke casts the composer, unboxes the changed
 * bits, delegates to the typed invoke and wraps the result in a Color.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the warning color.
 */
public final class ButtonTypeColorH13 implements ComposableFunction2 {
    public static final ButtonTypeColorH13 INSTANCE = new ButtonTypeColorH13(0);

    public ButtonTypeColorH13() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-1746530120);
        // Tracing is checked separately before the start call and before the end call, so both
        // calls are skipped when tracing is off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1746530120, changed, -1,
                    "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:13)");
        }
        long color = AppColor.INSTANCE.getWARNING(composer, 6);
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

    public ButtonTypeColorH13(int ignored) {
    }
}
