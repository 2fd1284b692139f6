/*
 * Supplies AppColor's NEGATIVE color as a two-argument composable function. The typed invoke reads
 * the color inside a replaceable group and returns it as a packed long. While tracing is on, it
 * also emits trace start and end events around the read. The generic invoke unboxes its arguments,
 * delegates to the typed invoke and returns the value wrapped in a Color.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the negative color.
 */
public final class ButtonTypeColorG12 implements ComposableFunction2 {
    public static final ButtonTypeColorG12 INSTANCE = new ButtonTypeColorG12(0);

    public ButtonTypeColorG12() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(103254901);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(103254901, changed, -1, "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:12)");
        }
        long color = AppColor.INSTANCE.getNEGATIVE(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The group ends after the trace end, which closes the two in the reverse of the order
        // they were opened.
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ButtonTypeColorG12(int ignored) {
    }
}
