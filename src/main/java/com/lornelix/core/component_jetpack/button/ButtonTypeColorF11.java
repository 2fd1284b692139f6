/*
 * Supplies AppColor's POSITIVE color as a two-argument composable function. The typed invoke opens
 * a replaceable group, reads the color with trace events around it only while tracing is on,
 * closes the group and returns a packed long. The generic invoke casts and unboxes its arguments,
 * calls the typed invoke and boxes the long as a Color.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the positive color.
 */
public final class ButtonTypeColorF11 implements ComposableFunction2 {
    public static final ButtonTypeColorF11 INSTANCE = new ButtonTypeColorF11(0);

    public ButtonTypeColorF11() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-1341347617);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1341347617, changed, -1,
                    "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:11)");
        }
        long color = AppColor.INSTANCE.getPOSITIVE(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Wrapping the long in a Color gives callers that only see the Object signature a Color
        // value rather than a raw long.
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ButtonTypeColorF11(int ignored) {
    }
}
