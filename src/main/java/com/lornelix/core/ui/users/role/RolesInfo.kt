package com.lornelix.core.ui.users.role

import com.lornelix.core.ui.users.PermissionsResourceMessage
import com.lornelix.core.ui.users.ResourceGrantChange

data class RolesInfo(
    private val totalSize: Int? = null,
    private val _count: Int = 0,
    val changes: List<ResourceGrantChange> = emptyList()
) {
    // Base count adjusted by the revoked and granted changes
    val effectiveCount: Int
        get() = _count - changes.count { it.granted == false } +
                changes.count { it.granted == true }

    fun getTotalSizeOrNull(): Int? = this.totalSize

    fun getSummaryText(getString: (res: Int) -> String): String {
        return PermissionsResourceMessage.Roles.text(
            isAll = this.totalSize == effectiveCount,
            count = effectiveCount,
            stringResolver = getString
        )
    }
}
