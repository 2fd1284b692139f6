package com.lornelix.core.ui.users.admin

import androidx.annotation.StringRes
import com.lornelix.core.R

/** The resource an administrator's grant information screen explains: an admin reaches all of them. */
enum class ResourceGrantInformation(@StringRes val displayName: Int, @StringRes val text: Int) {
    CAMERAS(R.string.users_cameras_a15, R.string.users_admin_cameras_a15),
    LOCATIONS(R.string.users_locations_a15, R.string.users_admin_locations_a15),
    LAYOUTS(R.string.users_layouts_a15, R.string.users_admin_layouts_a15),
    ACCOUNTS(R.string.users_accounts_a15, R.string.users_admin_accounts_a15),
}
