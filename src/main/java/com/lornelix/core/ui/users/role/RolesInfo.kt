/*
 * Holds a base role count plus pending grant changes and builds a summary label from them. The
 * effective count subtracts each revoked change and adds each granted one.
 */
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
        get() = _count - changes.count { !it.grant } +
                changes.count { it.grant }

    fun getTotalSizeOrNull(): Int? = this.totalSize

    fun getSummaryText(getString: (res: Int) -> String): String {
        // all is true only when totalSize is non-null and equals effectiveCount; e.g. total 5,
        // base 4, one grant gives 5.
        return PermissionsResourceMessage.Roles.resolveLabel(
            all = this.totalSize == effectiveCount,
            count = effectiveCount,
            getString = getString
        )
    }
}
