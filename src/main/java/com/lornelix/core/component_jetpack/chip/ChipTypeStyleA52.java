/*
 * Supplies DefaultColor's read-only chip colors as a two-argument composable function. The typed
 * invoke reads the P0_2 value inside a replaceable group, adding trace events only while tracing
 * is on, and closes the group before returning. The generic invoke casts the composer, unboxes the
 * changed bits and returns the object as it is.
 */
package com.lornelix.core.component_jetpack.chip;

import chip.DefaultColor;

import androidx.compose.material3.P0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;

import of.ComposableFunction2;

/**
 * Composable lambda of ChipType that yields the read-only chip colors.
 */
public final class ChipTypeStyleA52 implements ComposableFunction2 {
    public static final ChipTypeStyleA52 INSTANCE = new ChipTypeStyleA52(0);

    public ChipTypeStyleA52() {
    }

    @m_2
    public final P0_2 invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(1699301617);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1699301617, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:52)");
        }
        P0_2 colors = DefaultColor.INSTANCE.getReadOnlyColors(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The typed result is already an object, so it is returned directly without wrapping,
        // unlike the color functions that return a long.
        return invoke((Composer) composer, ((Number) changed).intValue());
    }

    public ChipTypeStyleA52(int ignored) {
    }
}
