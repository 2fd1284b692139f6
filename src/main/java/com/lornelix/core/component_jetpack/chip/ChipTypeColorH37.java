/*
 * Supplies AppColor's PRIMARY color as a two-argument composable function for chips. The typed
 * invoke reads the color inside a single replaceable group and returns it as a packed long. While
 * tracing is on, it also adds trace events around the read. The generic invoke unboxes its
 * arguments and wraps the result in a Color.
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
public final class ChipTypeColorH37 implements ComposableFunction2 {
    public static final ChipTypeColorH37 INSTANCE = new ChipTypeColorH37(0);

    public ChipTypeColorH37() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(2020248465);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2020248465, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:37)");
        }
        // This lookup uses no nested group of its own; it runs directly inside the outer group.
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

    public ChipTypeColorH37(int ignored) {
    }
}
