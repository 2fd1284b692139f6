/*
 * Adapts the generic JsonConverter to CameraAnalog by giving the base class the CameraAnalog class
 * token.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraAnalog] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraAnalogConverter extends JsonConverter<CameraAnalog> {
    public static final int $stable = 8;

    public CameraAnalogConverter() {
        // The token passed here must match the type argument CameraAnalog.
        super(CameraAnalog.class);
    }
}
