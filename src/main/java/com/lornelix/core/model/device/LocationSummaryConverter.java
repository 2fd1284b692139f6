/*
 * Adapts the shared JsonConverter to LocationSummary by supplying that class token through the
 * base constructor.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [LocationSummary] class.
 */
@StabilityInferred(parameters = 0)
public final class LocationSummaryConverter extends JsonConverter<LocationSummary> {
    public static final int $stable = 8;

    public LocationSummaryConverter() {
        // Keep this token aligned with the type argument.
        super(LocationSummary.class);
    }
}
