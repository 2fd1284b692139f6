/*
 * Exposes PermissionNodeHelper.isEditResellerUsers as a one-argument function. invoke casts its
 * argument to Permissions and returns the helper's result unchanged.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

import kotlin.jvm.functions.Function1;

public final class PermissionValueMapperH implements Function1 {
    public PermissionValueMapperH() {}

    @Override
    public final Object invoke(Object obj) {
        return PermissionNodeHelper.isEditResellerUsers((Permissions) obj);
    }

    public PermissionValueMapperH(int i) {}
}
