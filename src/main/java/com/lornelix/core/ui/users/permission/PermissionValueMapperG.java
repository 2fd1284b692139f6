/*
 * Exposes PermissionNodeHelper.isEditAccounts as a one-argument function. invoke casts its
 * argument to Permissions and returns the helper's result unchanged.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

import kotlin.jvm.functions.Function1;

public final class PermissionValueMapperG implements Function1 {
    public PermissionValueMapperG() {}

    @Override
    public final Object invoke(Object obj) {
        return PermissionNodeHelper.isEditAccounts((Permissions) obj);
    }

    public PermissionValueMapperG(int i) {}
}
