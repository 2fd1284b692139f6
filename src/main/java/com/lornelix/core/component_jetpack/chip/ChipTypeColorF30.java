/*
 * Supplies AppColor's PRIMARY color as a two-argument composable function for chips. The typed
 * invoke nests the color read in an inner replaceable group inside an outer one, with the trace
 * events sitting between the two levels while tracing is on. The generic invoke casts its
 * arguments, delegates to the typed invoke and boxes the packed long result as a Color.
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
public final class ChipTypeColorF30 implements ComposableFunction2 {
    public static final ChipTypeColorF30 INSTANCE = new ChipTypeColorF30(0);

    public ChipTypeColorF30() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(147405279);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(147405279, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:30)");
        }
        // The color lookup runs in its own group.
        composer.startReplaceableGroup(-77445530);
        long color = AppColor.INSTANCE.getPRIMARY(composer, 6);
        // Ends the inner group opened just before the read; it must close before the outer group
        // closes further down.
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

    public ChipTypeColorF30(int ignored) {
    }
}
