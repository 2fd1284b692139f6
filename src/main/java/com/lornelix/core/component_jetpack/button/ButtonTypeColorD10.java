/*
 * Supplies AppColor's PRIMARY color as a two-argument composable function. The typed invoke opens
 * a replaceable group, reads the color and closes the group, emitting trace start and end events
 * only while tracing is on. The generic invoke casts the composer, unboxes the changed bits,
 * delegates to the typed invoke and wraps the packed long result in a Color.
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
public final class ButtonTypeColorD10 implements ComposableFunction2 {
    public static final ButtonTypeColorD10 INSTANCE = new ButtonTypeColorD10(0);

    public ButtonTypeColorD10() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(993727646);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(993727646, changed, -1, "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:10)");
        }
        // The lookup sits between the trace start and the trace end, so a trace covers exactly
        // this read.
        long color = AppColor.INSTANCE.getPRIMARY(composer, 6);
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

    public ButtonTypeColorD10(int ignored) {
    }
}
