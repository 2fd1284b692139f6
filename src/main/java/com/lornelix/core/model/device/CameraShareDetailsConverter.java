/*
 * Binds the generic JsonConverter to CameraShareDetails by handing the base class its class token.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraShareDetails] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraShareDetailsConverter extends JsonConverter<CameraShareDetails> {
    public static final int $stable = 8;

    public CameraShareDetailsConverter() {
        // Changing the type argument requires changing this token too.
        super(CameraShareDetails.class);
    }
}
