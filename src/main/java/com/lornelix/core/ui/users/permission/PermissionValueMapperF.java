/*
 * Exposes PermissionNodeHelper.isEditSharing as a one-argument function. invoke casts its argument
 * to Permissions and returns the helper's result unchanged.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

import kotlin.jvm.functions.Function1;

public final class PermissionValueMapperF implements Function1 {
    public PermissionValueMapperF() {}

    @Override
    public final Object invoke(Object obj) {
        return PermissionNodeHelper.isEditSharing((Permissions) obj);
    }

    public PermissionValueMapperF(int i) {}
}
