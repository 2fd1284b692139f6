/*
 * Specializes the shared JsonConverter for CameraEffectivePermissions by supplying that class
 * token through the base constructor.
 */
package com.lornelix.core.model.device;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

/**
 * Converter for the [CameraEffectivePermissions] class.
 */
@StabilityInferred(parameters = 0)
public final class CameraEffectivePermissionsConverter extends JsonConverter<CameraEffectivePermissions> {
    public static final int $stable = 8;

    public CameraEffectivePermissionsConverter() {
        // Both this class token and the generic argument name CameraEffectivePermissions, so they
        // stay aligned.
        super(CameraEffectivePermissions.class);
    }
}
