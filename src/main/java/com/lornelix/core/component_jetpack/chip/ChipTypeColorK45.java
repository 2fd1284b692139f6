/*
 * Supplies AppColor's PRIMARY color as a two-argument composable function for chips. The typed
 * invoke opens an outer replaceable group and a trace start while tracing is on. It then reads the
 * color inside a nested inner group and closes the inner group, the trace and the outer group in
 * that order. The generic invoke unboxes its arguments and wraps the long in a Color.
 */
package com.lornelix.core.component_jetpack.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ChipType that yields the primary color.
 */
public final class ChipTypeColorK45 implements ComposableFunction2 {
    public static final ChipTypeColorK45 INSTANCE = new ChipTypeColorK45(0);

    public ChipTypeColorK45() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(587452856);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(587452856, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:45)");
        }
        // The color lookup runs in its own group.
        composer.startReplaceableGroup(1901480959);
        long color = AppColor.INSTANCE.getPRIMARY(composer, 6);
        // Closes the inner group opened before the read; ending it after the outer group would
        // break the nesting order.
        composer.endReplaceableGroup();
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

    public ChipTypeColorK45(int ignored) {
    }
}
