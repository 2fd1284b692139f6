/*
 * Exposes PermissionNodeHelper.isViewLiveVideo as a one-argument function. invoke casts its
 * argument to Permissions and returns the helper's result unchanged.
 */
package com.lornelix.core.ui.users.permission;

import com.lornelix.core.model.users.Permissions;

import kotlin.jvm.functions.Function1;

public final class PermissionValueMapperA implements Function1 {
    public PermissionValueMapperA() {}

    @Override
    public final Object invoke(Object obj) {
        return PermissionNodeHelper.isViewLiveVideo((Permissions) obj);
    }

    public PermissionValueMapperA(int i) {}
}
