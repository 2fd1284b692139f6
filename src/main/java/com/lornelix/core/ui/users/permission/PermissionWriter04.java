/*
 * Two-argument setter returning the Permissions that PermissionNodeHelper.withControlPTZ produces
 * for the given object and Boolean value.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

public final class PermissionWriter04 implements of.ComposableFunction2<Permissions, Boolean, Permissions> {
    @Override
    public final Permissions invoke(Permissions obj, Boolean value) {
        return PermissionNodeHelper.withControlPTZ(obj,value);
    }
}
