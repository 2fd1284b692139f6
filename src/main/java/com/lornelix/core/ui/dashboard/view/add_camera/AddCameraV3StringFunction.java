/*
 * Wraps AddCameraV3Fragment.isBlank$lambda$29 as a Kotlin Function1 over a String and returns its
 * result as is.
 */
package com.lornelix.core.ui.dashboard.view.add_camera;

import kotlin.jvm.functions.Function1;

public final class AddCameraV3StringFunction implements Function1 {
    public AddCameraV3StringFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-String argument fails this cast with ClassCastException.
        return AddCameraV3Fragment.isBlank$lambda$29((String) p0);
    }

    public AddCameraV3StringFunction(int i) {}
}
