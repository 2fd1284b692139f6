/*
 * Reads one flag from a Permissions object by delegating to
 * PermissionNodeHelper.isAddEditBridgesCameras and returning its Boolean result.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

import kotlin.jvm.functions.Function1;

public final class PermissionReader03 implements Function1<Permissions, Boolean> {
    @Override
    public final Boolean invoke(Permissions it) {
        return PermissionNodeHelper.isAddEditBridgesCameras(it);
    }
}
