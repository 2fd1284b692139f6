/*
 * Ties the shared JsonConverter to CameraCapabilities, supplying that class token through the base
 * constructor.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraCapabilities] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraCapabilitiesConverter extends JsonConverter<CameraCapabilities> {
    public static final int $stable = 8;

    public CameraCapabilitiesConverter() {
        // If the type argument changes, this class token must change along with it.
        super(CameraCapabilities.class);
    }
}
