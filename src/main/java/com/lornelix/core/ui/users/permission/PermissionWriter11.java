/*
 * Two-argument setter returning the Permissions that PermissionNodeHelper.withViewShipments
 * produces for the given object and Boolean value.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

public final class PermissionWriter11 implements of.ComposableFunction2<Permissions, Boolean, Permissions> {
    @Override
    public final Permissions invoke(Permissions obj, Boolean value) {
        return PermissionNodeHelper.withViewShipments(obj,value);
    }
}
