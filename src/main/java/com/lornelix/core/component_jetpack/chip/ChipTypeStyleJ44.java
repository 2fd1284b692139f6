/*
 * Supplies DefaultColor's filter chip colors as a two-argument composable function. The typed
 * invoke opens a replaceable group, reads the P0_2 value with trace events around the read while
 * tracing is on, closes the group and returns the value. The generic invoke casts its arguments
 * and returns the typed result directly.
 */
package com.lornelix.core.component_jetpack.chip;

import chip.DefaultColor;

import androidx.compose.material3.P0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;

import of.ComposableFunction2;

/**
 * Composable lambda of ChipType that yields the filter chip colors.
 */
public final class ChipTypeStyleJ44 implements ComposableFunction2 {
    public static final ChipTypeStyleJ44 INSTANCE = new ChipTypeStyleJ44(0);

    public ChipTypeStyleJ44() {
    }

    @m_2
    public final P0_2 invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(655663726);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(655663726, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:44)");
        }
        P0_2 colors = DefaultColor.INSTANCE.getFilterChipColors(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A null changed argument throws NullPointerException when intValue is called, before the
        // typed invoke opens any group.
        return invoke((Composer) composer, ((Number) changed).intValue());
    }

    public ChipTypeStyleJ44(int ignored) {
    }
}
