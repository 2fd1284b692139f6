/*
 * Pairs a user id with a role id, without the role name.
 */
package com.lornelix.core.model.users.role

data class RoleAssignmentUpdate(
    val userId: String,
    val roleId: String,
)
