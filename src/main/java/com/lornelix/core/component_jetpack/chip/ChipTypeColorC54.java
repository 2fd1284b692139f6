/*
 * Supplies the ELEMENTS color from AppColor as a two-argument composable function for chips. The
 * typed invoke opens a replaceable group, reads the color and closes the group, emitting trace
 * events only while tracing is on. The generic invoke casts the composer, unboxes the changed
 * bits, delegates to the typed invoke and wraps the long in a Color.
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
public final class ChipTypeColorC54 implements ComposableFunction2 {
    public static final ChipTypeColorC54 INSTANCE = new ChipTypeColorC54(0);

    public ChipTypeColorC54() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-1652250392);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1652250392, changed, -1, "com.lornelix.core.component_jetpack.chip.ChipType.<anonymous> (ChipType.kt:54)");
        }
        long color = AppColor.INSTANCE.getELEMENTS(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        // The group is already closed at this point, so returning leaves the composer's groups
        // balanced.
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ChipTypeColorC54(int ignored) {
    }
}
