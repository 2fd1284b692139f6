/*
 * Adapts DetailedState through the shared JsonConverter, passing the class literal so the base
 * knows the concrete type despite generic erasure.
 */
package com.lornelix.core.model.jobs;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

@StabilityInferred(parameters = 0)
public final class DetailedStateConverter extends JsonConverter<DetailedState> {
    public static final int $stable = 8;

    public DetailedStateConverter() {
        super(DetailedState.class);
    }
}
