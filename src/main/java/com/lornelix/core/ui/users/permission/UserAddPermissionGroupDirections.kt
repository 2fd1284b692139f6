package com.lornelix.core.ui.users.permission

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lornelix.core.R

/** From the permissions screen to one permission group; the group's arguments travel under "params". */
class UserAddPermissionGroupDirections private constructor() {
    private data class ActionAddPermissionGroup(val params: UserAddPermissionGroupNavArgs) : NavDirections {
        override val actionId: Int = R.id.action_addPermissionGroup
        override val arguments: Bundle get() = Bundle().apply { putParcelable("params", params) }
    }

    companion object {
        fun actionAddPermissionGroup(params: UserAddPermissionGroupNavArgs): NavDirections = ActionAddPermissionGroup(params)
    }
}
