/*
 * Two-argument setter returning the Permissions that
 * PermissionNodeHelper.withEditNoBillingDeviceSettings produces for the given object and Boolean
 * value.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

public final class PermissionWriter06 implements of.ComposableFunction2<Permissions, Boolean, Permissions> {
    @Override
    public final Permissions invoke(Permissions obj, Boolean value) {
        return PermissionNodeHelper.withEditNoBillingDeviceSettings(obj,value);
    }
}
