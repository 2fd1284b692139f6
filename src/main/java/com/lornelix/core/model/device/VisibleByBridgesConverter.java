/*
 * Adapts the shared JsonConverter to VisibleByBridges by handing the base constructor that class
 * token.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [VisibleByBridges] class.
 */
@StabilityInferred(parameters = 0)
public final class VisibleByBridgesConverter extends JsonConverter<VisibleByBridges> {
    public static final int $stable = 8;

    public VisibleByBridgesConverter() {
        // The class token and the type argument name the same type.
        super(VisibleByBridges.class);
    }
}
