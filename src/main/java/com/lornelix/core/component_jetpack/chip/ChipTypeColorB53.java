/*
 * Supplies the ELEMENTS color from AppColor as a two-argument composable function for chips. The
 * typed invoke reads the color inside a replaceable group and returns it as a packed long. While
 * tracing is on, it also adds trace events around the read. The generic invoke unboxes its
 * arguments and boxes the result as a Color.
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
public final class ChipTypeColorB53 implements ComposableFunction2 {
    public static final ChipTypeColorB53 INSTANCE = new ChipTypeColorB53(0);

    public ChipTypeColorB53() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        // Opens the group first, so that every later call in this method, including the color
        // read, falls inside it.
        composer.startReplaceableGroup(1148804455);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1148804455, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:53)");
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

    public ChipTypeColorB53(int ignored) {
    }
}
