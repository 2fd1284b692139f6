/*
 * Specializes the shared JsonConverter for AdminCredentials by passing that class token to the
 * base constructor.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [AdminCredentials] class.
 */
@StabilityInferred(parameters = 0)
public final class AdminCredentialsConverter extends JsonConverter<AdminCredentials> {
    public static final int $stable = 8;

    public AdminCredentialsConverter() {
        // The class token fixes the single type this converter works with.
        super(AdminCredentials.class);
    }
}
