/*
 * Turns a Role.Include into its string form by handing it to
 * RoleAssignmentRemoteDataSource.includeValue, as a Kotlin Function1.
 */
package com.lornelix.core.api.users.role;

import com.lornelix.core.model.users.role.Role;

import kotlin.jvm.functions.Function1;

public final class RoleIncludeMapper implements Function1<Role.Include, String> {
    @Override
    public final String invoke(final Role.Include include) {
        return RoleAssignmentRemoteDataSource.includeValue(include);
    }
}
