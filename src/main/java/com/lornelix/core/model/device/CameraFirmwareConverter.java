/*
 * Ties JsonConverter to CameraFirmware by passing the CameraFirmware class token up to the base
 * class.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraFirmware] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraFirmwareConverter extends JsonConverter<CameraFirmware> {
    public static final int $stable = 8;

    public CameraFirmwareConverter() {
        // The token must match the declared type argument.
        super(CameraFirmware.class);
    }
}
