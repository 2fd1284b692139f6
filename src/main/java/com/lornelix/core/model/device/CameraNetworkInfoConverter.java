/*
 * Adapts the shared JsonConverter to CameraNetworkInfo, giving the base constructor that class
 * token.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraNetworkInfo] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraNetworkInfoConverter extends JsonConverter<CameraNetworkInfo> {
    public static final int $stable = 8;

    public CameraNetworkInfoConverter() {
        // The class token here and the type argument must name the same type.
        super(CameraNetworkInfo.class);
    }
}
