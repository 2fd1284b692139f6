/*
 * Supplies DefaultColor's dropdown chip colors as a two-argument composable function. The typed
 * invoke reads the P0_2 value inside a replaceable group, emitting trace events only while tracing
 * is on. The generic invoke casts the composer, unboxes the changed bits and returns the typed
 * result unchanged.
 */
package com.lornelix.core.component_jetpack.chip;

import chip.DefaultColor;

import androidx.compose.material3.P0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;

import of.ComposableFunction2;

/**
 * Composable lambda of ChipType that yields the dropdown chip colors.
 */
public final class ChipTypeStyleG36 implements ComposableFunction2 {
    public static final ChipTypeStyleG36 INSTANCE = new ChipTypeStyleG36(0);

    public ChipTypeStyleG36() {
    }

    @m_2
    public final P0_2 invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-1148582201);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1148582201, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:36)");
        }
        P0_2 colors = DefaultColor.INSTANCE.getDropdownChipColors(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group after the trace end, so the group and the trace close in the reverse of
        // the order they were opened.
        composer.endReplaceableGroup();
        return colors;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke((Composer) composer, ((Number) changed).intValue());
    }

    public ChipTypeStyleG36(int ignored) {
    }
}
