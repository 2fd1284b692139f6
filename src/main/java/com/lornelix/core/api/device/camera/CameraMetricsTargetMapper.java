/*
 * Turns a CameraMetricsTarget into whatever CameraSettingsRepository.metricsTargetValue returns
 * for it, as an untyped Kotlin Function1; other argument types throw ClassCastException.
 */
package com.lornelix.core.api.device.camera;

import com.lornelix.core.model.device.camera.CameraMetricsTarget;

import kotlin.jvm.functions.Function1;

public final class CameraMetricsTargetMapper implements Function1 {
    public CameraMetricsTargetMapper() {}

    @Override
    public final Object invoke(Object target) {
        return CameraSettingsRepository.metricsTargetValue((CameraMetricsTarget) target);
    }

    public CameraMetricsTargetMapper(int ignored) {}
}
