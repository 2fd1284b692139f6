/*
 * Supplies the ELEMENTS color from AppColor as a two-argument composable function for chips. The
 * typed invoke opens a replaceable group, reads the color with trace events around it while
 * tracing is on, and closes the group. The generic invoke casts the composer, unboxes the changed
 * bits and boxes the packed long as a Color.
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
public final class ChipTypeColorI38 implements ComposableFunction2 {
    public static final ChipTypeColorI38 INSTANCE = new ChipTypeColorI38(0);

    public ChipTypeColorI38() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(821513200);
        // The changed bits reach only the trace event here; they do not affect which color is
        // returned.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(821513200, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:38)");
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
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ChipTypeColorI38(int ignored) {
    }
}
