/*
 * Wraps EenPtzController.su_vr_multiPtzView_delegate$lambda$1 as a Kotlin Function1 over a View
 * and returns its result.
 */
package com.lornelix.core.ui.history_browser.components;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PtzViewFunction implements Function1 {
    public PtzViewFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-View argument fails this cast with ClassCastException.
        return EenPtzController.su_vr_multiPtzView_delegate$lambda$1((View) p0);
    }

    public PtzViewFunction(int i) {}
}
