/*
 * Supplies DefaultColor's chip colors as a two-argument composable function. The typed invoke
 * opens a replaceable group, reads the P0_2 value with trace events around the read while tracing
 * is on, closes the group and returns the value. The generic invoke casts its arguments and passes
 * the typed result through without any wrapping.
 */
package com.lornelix.core.component_jetpack.chip;

import chip.DefaultColor;

import androidx.compose.material3.P0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;

import of.ComposableFunction2;

/**
 * Composable lambda of ChipType that yields the default chip colors.
 */
public final class ChipTypeStyleD28 implements ComposableFunction2 {
    public static final ChipTypeStyleD28 INSTANCE = new ChipTypeStyleD28(0);

    public ChipTypeStyleD28() {
    }

    @m_2
    public final P0_2 invoke(Composer composer, int changed) {
        // Opens the group before any other call, so that the colors lookup and the tracing both
        // run inside it.
        composer.startReplaceableGroup(966302454);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(966302454, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:28)");
        }
        P0_2 colors = DefaultColor.INSTANCE.getChipColors(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke((Composer) composer, ((Number) changed).intValue());
    }

    public ChipTypeStyleD28(int ignored) {
    }
}
