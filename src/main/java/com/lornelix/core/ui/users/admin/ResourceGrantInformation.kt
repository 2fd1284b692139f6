package com.lornelix.core.ui.users.admin

/** The resource an administrator's grant information screen explains: an admin reaches all of them. */
enum class ResourceGrantInformation {
    CAMERAS,
    LOCATIONS,
    LAYOUTS,
    ACCOUNTS,
}
