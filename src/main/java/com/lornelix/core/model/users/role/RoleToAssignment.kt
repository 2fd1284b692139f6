package com.lornelix.core.model.users.role

import diff.DiffComparable

data class RoleToAssignment(
    val role: Role,
    val assignment: RoleAssignment? = null,
    val totalSize: Int,
) : DiffComparable<RoleToAssignment> {

    /**
     * Identity is the same check as contents, so any change to the role makes the old and new
     * items count as different items rather than an update.
     */
    override fun areItemsTheSame(item: RoleToAssignment): Boolean {
        return areContentsTheSame(item)
    }

    // Only the role is compared; assignment and totalSize are ignored
    override fun areContentsTheSame(newItem: RoleToAssignment): Boolean {
        return role == newItem.role
    }
}
