/*
 * Adapts the generic JsonConverter to CameraDevicePosition by passing that class token to the base
 * constructor.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraDevicePosition] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraDevicePositionConverter extends JsonConverter<CameraDevicePosition> {
    public static final int $stable = 8;

    public CameraDevicePositionConverter() {
        // Keep this token in step with the type argument above.
        super(CameraDevicePosition.class);
    }
}
