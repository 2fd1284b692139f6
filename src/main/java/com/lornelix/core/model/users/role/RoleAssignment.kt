/*
 * Links a user to a role and also carries the role's name.
 */
package com.lornelix.core.model.users.role

data class RoleAssignment(
    val userId: String,
    val roleId: String,
    val roleName: String
)
