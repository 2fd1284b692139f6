/*
 * Exposes PermissionNodeHelper.withEditAllCameraSettings as a two-argument function: invoke casts
 * its arguments to Permissions and Boolean and returns the helper's result.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

public final class PermissionFlagUpdaterL implements functions.BinaryFunction {
    public PermissionFlagUpdaterL() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return PermissionNodeHelper.withEditAllCameraSettings((Permissions) obj, (Boolean) obj2);
    }

    public PermissionFlagUpdaterL(int i) {}
}
