/*
 * Turns a Camera.Include into the result of its getValue, as an untyped Kotlin Function1; other
 * argument types throw ClassCastException.
 */
package com.lornelix.core.api.device.camera;

import com.lornelix.core.model.device.Camera;

import kotlin.jvm.functions.Function1;

public final class CameraIncludeMapper implements Function1 {
    public CameraIncludeMapper() {}

    @Override
    public final Object invoke(Object include) {
        return ((Camera.Include) include).getValue();
    }

    public CameraIncludeMapper(int ignored) {}
}
