/*
 * Ties JsonConverter to Filters by passing the class literal, which the base needs as the runtime
 * target type.
 */
package com.lornelix.core.model.video_search.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

@StabilityInferred(parameters = 0)
public final class FiltersConverter extends JsonConverter<Filters> {
    public static final int $stable = 8;

    public FiltersConverter() {
        super(Filters.class);
    }
}
