/*
 * Exposes PermissionNodeHelper.withViewPreviewVideo as a two-argument function: invoke casts its
 * arguments to Permissions and Boolean and returns the helper's result.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

public final class PermissionFlagUpdaterC implements functions.BinaryFunction {
    public PermissionFlagUpdaterC() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return PermissionNodeHelper.withViewPreviewVideo((Permissions) obj, (Boolean) obj2);
    }

    public PermissionFlagUpdaterC(int i) {}
}
