/*
 * Rebuilds the permission group screen's argument from its navigation bundle. fromBundle reads the
 * parcelable under "params" and throws IllegalArgumentException with a message when it is absent.
 */
package com.lornelix.core.ui.users.permission

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lornelix.core.util.parcelable

/** A permission group's one argument, under "params" as UserAddPermissionGroupDirections puts it. */
data class UserAddPermissionGroupFragmentArgs(val params: UserAddPermissionGroupNavArgs) : NavArgs {
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAddPermissionGroupFragmentArgs = UserAddPermissionGroupFragmentArgs(
            requireNotNull(bundle.parcelable<UserAddPermissionGroupNavArgs>("params")) { "Required argument \"params\" is missing" },
        )
    }
}
