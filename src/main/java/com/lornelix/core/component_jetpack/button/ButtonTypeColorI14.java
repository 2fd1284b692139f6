/*
 * Supplies the ELEMENTS color from AppColor as a two-argument composable function. The typed
 * invoke reads the color inside a replaceable group, with trace events around the read only while
 * tracing is on. The generic invoke unboxes its Object arguments, delegates to the typed invoke
 * and boxes the result.
 */
package com.lornelix.core.component_jetpack.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.Color;

import of.ComposableFunction2;

import theme.AppColor;

/**
 * Composable lambda of ButtonType that yields the elements color.
 */
public final class ButtonTypeColorI14 implements ComposableFunction2 {
    public static final ButtonTypeColorI14 INSTANCE = new ButtonTypeColorI14(0);

    public ButtonTypeColorI14() {
    }

    @m_2
    public final long invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-1316392576);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1316392576, changed, -1,
                    "com.lornelix.core.component_jetpack.button.ButtonType.<anonymous> (ButtonType.kt:14)");
        }
        long color = AppColor.INSTANCE.getELEMENTS(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        // Returns the color as a packed long; a caller gets a Color object only through the
        // generic invoke below.
        return color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        long color = invoke((Composer) composer, ((Number) changed).intValue());
        return new Color(color);
    }

    public ButtonTypeColorI14(int ignored) {
    }
}
