/*
 * Wraps CameraAdapter.cameraClickImpl$lambda$0 as a Function1 over Camera. It casts the argument
 * and returns that method's result unchanged.
 */
package com.lornelix.core.ui.search.map_camera;

import com.lornelix.core.model.device.Camera;

import kotlin.jvm.functions.Function1;

public final class CameraFilterFunction implements Function1 {
    public CameraFilterFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return CameraAdapter.cameraClickImpl$lambda$0((Camera) obj);
    }

    public CameraFilterFunction(int i) {
    }
}
