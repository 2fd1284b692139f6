/*
 * Exposes PermissionNodeHelper.isViewHistoricVideo as a one-argument function. invoke casts its
 * argument to Permissions and returns the helper's result unchanged.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

import kotlin.jvm.functions.Function1;

public final class PermissionValueMapperB implements Function1 {
    public PermissionValueMapperB() {}

    @Override
    public final Object invoke(Object obj) {
        return PermissionNodeHelper.isViewHistoricVideo((Permissions) obj);
    }

    public PermissionValueMapperB(int i) {}
}
