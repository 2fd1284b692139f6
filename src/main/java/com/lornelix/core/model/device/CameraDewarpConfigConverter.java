/*
 * Binds JsonConverter to DewarpConfig, not to a camera-prefixed type, by handing the base class
 * DewarpConfig.class.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [DewarpConfig] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraDewarpConfigConverter extends JsonConverter<DewarpConfig> {
    public static final int $stable = 8;

    public CameraDewarpConfigConverter() {
        // The token names DewarpConfig, matching the type argument.
        super(DewarpConfig.class);
    }
}
