/*
 * Supplies AppColor's PRIMARY color as a two-argument composable function. The typed invoke opens
 * a replaceable group, brackets the lookup with trace events only while tracing is on, closes the
 * group and returns a packed long. The generic invoke casts its arguments, delegates to the typed
 * invoke and wraps the result in a Color.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the primary color.
 */
public final class ButtonTypeColorJ14 implements ComposableFunction2 {
    public static final ButtonTypeColorJ14 INSTANCE = new ButtonTypeColorJ14(0);

    public ButtonTypeColorJ14() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(2045220383);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2045220383, changed, -1, "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:14)");
        }
        long color = AppColor.INSTANCE.getPRIMARY(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-Composer first argument throws ClassCastException, and a non-Number second
        // argument throws ClassCastException as well, before any group is opened.
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ButtonTypeColorJ14(int ignored) {
    }
}
