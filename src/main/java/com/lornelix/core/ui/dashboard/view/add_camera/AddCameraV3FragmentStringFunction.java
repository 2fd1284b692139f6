/*
 * Wraps AddCameraV3Fragment.super_findCamera$lambda$43 as a Kotlin Function1 that takes a String
 * and returns that call's result as is.
 */
package com.lornelix.core.ui.dashboard.view.add_camera;

import kotlin.jvm.functions.Function1;

public final class AddCameraV3FragmentStringFunction implements Function1 {
    public AddCameraV3FragmentStringFunction() {}

    @Override
    public final Object invoke(Object p0) {
        return AddCameraV3Fragment.super_findCamera$lambda$43((String) p0);
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public AddCameraV3FragmentStringFunction(int i) {}
}
