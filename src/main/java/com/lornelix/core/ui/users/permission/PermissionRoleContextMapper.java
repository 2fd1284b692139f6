/*
 * Exposes the buildMessage method of the admin-update-result handler as a one-argument function.
 * invoke casts its argument to Context and returns what buildMessage produces.
 */
package com.lornelix.core.ui.users.permission;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class PermissionRoleContextMapper implements Function1 {
    public PermissionRoleContextMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return UserAddPermissionsFragment$collectUpdateAdminResult$1$1$1.buildMessage((Context) obj);
    }

    public PermissionRoleContextMapper(int i) {}
}
