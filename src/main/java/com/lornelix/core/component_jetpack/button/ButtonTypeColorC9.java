/*
 * Supplies AppColor's ACCENT color as a two-argument composable function. The typed invoke opens a
 * replaceable group, brackets the lookup with trace events only while tracing is on, then closes
 * the group and returns the packed long. The generic invoke unboxes the composer and the changed
 * bits, delegates to the typed invoke and returns the value boxed as a Color.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the accent color.
 */
public final class ButtonTypeColorC9 implements ComposableFunction2 {
    public static final ButtonTypeColorC9 INSTANCE = new ButtonTypeColorC9(0);

    public ButtonTypeColorC9() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-63618574);
        // The changed bits are used only here, as input to the trace event; the color lookup does
        // not depend on them.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-63618574, changed, -1, "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:9)");
        }
        long color = AppColor.INSTANCE.getACCENT(composer, 6);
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

    public ButtonTypeColorC9(int ignored) {
    }
}
