/*
 * Kotlin one-argument function that casts its argument to MultiCamera.Include and returns that
 * value's getValue() result; any other argument type throws ClassCastException.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.device.MultiCamera;

import kotlin.jvm.functions.Function1;

public final class MultiCameraIncludeMapper implements Function1 {
    public MultiCameraIncludeMapper() {
    }

    @Override
    public final Object invoke(Object include) {
        return ((MultiCamera.Include) include).getValue();
    }

    // The argument is ignored.
    public MultiCameraIncludeMapper(int ignored) {
    }
}
