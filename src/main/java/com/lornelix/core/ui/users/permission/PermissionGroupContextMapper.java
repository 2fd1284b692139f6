/*
 * Exposes the buildMessage method of the update-result handler as a one-argument function. invoke
 * casts its argument to Context and returns what buildMessage produces.
 */
package com.lornelix.core.ui.users.permission;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class PermissionGroupContextMapper implements Function1 {
    public PermissionGroupContextMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return UserAddPermissionGroupFragment$collectUpdatePermissionsResult$1$1$1.buildMessage((Context) obj);
    }

    public PermissionGroupContextMapper(int i) {}
}
