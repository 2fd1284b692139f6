/*
 * Supplies AppColor's PRIMARY color as a two-argument composable function for chips. The typed
 * invoke opens an outer replaceable group, emits a trace start while tracing is on, and then reads
 * the color inside a second, nested group. It closes the inner group, the trace and the outer
 * group in turn. The generic invoke unboxes its arguments and wraps the long in a Color.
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
public final class ChipTypeColorE29 implements ComposableFunction2 {
    public static final ChipTypeColorE29 INSTANCE = new ChipTypeColorE29(0);

    public ChipTypeColorE29() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(1080759616);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1080759616, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:29)");
        }
        // The color lookup runs in its own group.
        composer.startReplaceableGroup(-772092537);
        long color = AppColor.INSTANCE.getPRIMARY(composer, 6);
        // The inner group must close here, before the trace end and the outer group end, so that
        // the groups close in the reverse of the order they were opened.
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

    public ChipTypeColorE29(int ignored) {
    }
}
