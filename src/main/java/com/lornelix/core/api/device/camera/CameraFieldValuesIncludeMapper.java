/*
 * Turns a CameraFieldValues.Include into the result of its getValue, as an untyped Kotlin
 * Function1; any other argument type throws ClassCastException.
 */
package com.lornelix.core.api.device.camera;

import com.lornelix.core.model.device.camera.CameraFieldValues;

import kotlin.jvm.functions.Function1;

public final class CameraFieldValuesIncludeMapper implements Function1 {
    public CameraFieldValuesIncludeMapper() {}

    @Override
    public final Object invoke(Object include) {
        return ((CameraFieldValues.Include) include).getValue();
    }

    public CameraFieldValuesIncludeMapper(int ignored) {}
}
