/*
 * Exposes PermissionNodeHelper.withEditAdminUsers as a two-argument function: invoke casts its
 * arguments to Permissions and Boolean and returns the helper's result.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

public final class PermissionFlagUpdaterI implements functions.BinaryFunction {
    public PermissionFlagUpdaterI() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return PermissionNodeHelper.withEditAdminUsers((Permissions) obj, (Boolean) obj2);
    }

    public PermissionFlagUpdaterI(int i) {}
}
