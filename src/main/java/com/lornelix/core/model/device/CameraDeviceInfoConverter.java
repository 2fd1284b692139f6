/*
 * Binds the shared JsonConverter to CameraDeviceInfo by handing the base class its class token.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraDeviceInfo] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraDeviceInfoConverter extends JsonConverter<CameraDeviceInfo> {
    public static final int $stable = 8;

    public CameraDeviceInfoConverter() {
        // This token is the only state the converter supplies.
        super(CameraDeviceInfo.class);
    }
}
