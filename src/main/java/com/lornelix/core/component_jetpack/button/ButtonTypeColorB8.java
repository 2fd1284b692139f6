/*
 * Supplies AppColor's WHITE color as a two-argument composable function, reached through the
 * shared INSTANCE. The typed invoke reads the color inside a replaceable group and returns it as a
 * packed long. While tracing is on, it also wraps the read in a trace start and end pair. The
 * generic invoke casts its arguments, delegates to the typed invoke and boxes the result as a
 * Color.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the white color.
 */
public final class ButtonTypeColorB8 implements ComposableFunction2 {
    public static final ButtonTypeColorB8 INSTANCE = new ButtonTypeColorB8(0);

    public ButtonTypeColorB8() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-1115705996);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1115705996, changed, -1,
                    "com.lornelix.core.component_jetpack.button.ButtonType.<init>.<anonymous> (ButtonType.kt:8)");
        }
        long color = AppColor.INSTANCE.getWHITE(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A composer of another type throws ClassCastException, and a null changed argument throws
        // NullPointerException when intValue is called.
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ButtonTypeColorB8(int ignored) {
    }
}
