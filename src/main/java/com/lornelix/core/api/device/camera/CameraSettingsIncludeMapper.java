/*
 * Turns a CameraSettingsResponse.Include into whatever
 * CameraSettingsRepository.settingsIncludeValue returns for it, as an untyped Kotlin Function1;
 * other argument types throw ClassCastException.
 */
package com.lornelix.core.api.device.camera;

import com.lornelix.core.model.device.camera.CameraSettingsResponse;

import kotlin.jvm.functions.Function1;

public final class CameraSettingsIncludeMapper implements Function1 {
    public CameraSettingsIncludeMapper() {}

    @Override
    public final Object invoke(Object include) {
        return CameraSettingsRepository.settingsIncludeValue((CameraSettingsResponse.Include) include);
    }

    public CameraSettingsIncludeMapper(int ignored) {}
}
