/*
 * Binds JsonConverter to this package's TimeZone type by passing its class token to the base
 * class.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [TimeZone] class.
 */
@StabilityInferred(parameters = 0)
public final class TimeZoneConverter extends JsonConverter<TimeZone> {
    public static final int $stable = 8;

    public TimeZoneConverter() {
        // With no import, TimeZone resolves to the same-package type, not java.util.TimeZone.
        super(TimeZone.class);
    }
}
