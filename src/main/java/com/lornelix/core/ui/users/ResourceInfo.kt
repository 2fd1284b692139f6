package com.lornelix.core.ui.users

/**
 * Selection info for one resource type (roles, accounts, layouts, etc.) of a user's permissions.
 */
data class ResourceInfo(
    val message: PermissionsResourceMessage,
    val changeCount: Int? = null,
    val isAdmin: Boolean = false,
    val allSelectedAtStart: Boolean = false,
    val changes: List<ResourceGrantChange> = emptyList()
) {
    // Number of changed items, or the initial count when there are no changes
    fun getItemCount() = if (changes.isNotEmpty()) changes.size else changeCount ?: 0

    fun formatLabel(getString: (Int) -> String): String {
        // Shows the all-selected label for admins, or when everything was selected at start and
        // nothing has changed since. Once changes exist, the count is the number of changes.
        return message.resolveLabel(
            isAdmin || (allSelectedAtStart && changes.isEmpty()),
            getItemCount(),
            getString
        )
    }
}
