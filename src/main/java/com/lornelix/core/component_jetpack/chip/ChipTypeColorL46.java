/*
 * Supplies the ELEMENTS color from AppColor as a two-argument composable function for chips. The
 * typed invoke reads the color inside a replaceable group, with trace events around the read only
 * while tracing is on, and returns a packed long. The generic invoke unboxes its Object arguments,
 * delegates to the typed invoke and boxes the result.
 */
package com.lornelix.core.component_jetpack.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ChipType that yields the elements color.
 */
public final class ChipTypeColorL46 implements ComposableFunction2 {
    public static final ChipTypeColorL46 INSTANCE = new ChipTypeColorL46(0);

    public ChipTypeColorL46() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-365748777);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-365748777, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:46)");
        }
        long color = AppColor.INSTANCE.getELEMENTS(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The typed result is a primitive long, so it is wrapped in a Color to fit the Object
        // return type.
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ChipTypeColorL46(int ignored) {
    }
}
