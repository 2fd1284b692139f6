/*
 * Binds the shared JsonConverter to PagedResponse of any element type by handing it the
 * PagedResponse class token.
 */
package com.lornelix.core.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [PagedResponse] class.
 */
@StabilityInferred(parameters = 0)
public final class PagedResponseConverter extends JsonConverter<PagedResponse<?>> {
    public static final int $stable = 8;

    public PagedResponseConverter() {
        // The raw Class cast is needed because PagedResponse.class cannot be typed as
        // Class<PagedResponse<?>> directly.
        super((Class) PagedResponse.class);
    }
}
