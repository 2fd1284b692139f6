/*
 * Specializes JsonConverter for CameraStatus by passing the CameraStatus class token to the base
 * constructor.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraStatus] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraStatusConverter extends JsonConverter<CameraStatus> {
    public static final int $stable = 8;

    public CameraStatusConverter() {
        // This token matches the CameraStatus type argument.
        super(CameraStatus.class);
    }
}
