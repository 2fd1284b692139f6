package com.lornelix.core.use_case.api.users.resource;

import com.lornelix.core.model.device.Camera;

import kotlin.jvm.functions.Function1;

/**
 * Function1 turning a Camera into its id via getId; non-Camera arguments throw
 * ClassCastException.
 */
public final class CameraResourceMapper implements Function1 {
    public CameraResourceMapper() {}

    @Override
    public final Object invoke(Object o) {
        return ((Camera) o).getId();
    }

    public CameraResourceMapper(int i) {}
}
