/*
 * Specializes the shared list converter for lists of strings, giving it String as the element
 * class.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.BaseListConverter;

@StabilityInferred(parameters = 0)
public final class StringListConverter extends BaseListConverter<String> {
    public static final int $stable = 8;

    public StringListConverter() {
        // String.class is the element type, not a list type.
        super(String.class);
    }
}
