/*
 * Specializes JsonConverter for CameraDeviceAddress by handing the base converter the
 * CameraDeviceAddress class.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraDeviceAddress] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraDeviceAddressConverter extends JsonConverter<CameraDeviceAddress> {
    public static final int $stable = 8;

    public CameraDeviceAddressConverter() {
        // The class token and the generic type argument name the same type.
        super(CameraDeviceAddress.class);
    }
}
