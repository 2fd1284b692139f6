/*
 * Rebuilds the permissions screen's argument from its navigation bundle. fromBundle reads the
 * parcelable under "data" and throws IllegalArgumentException with a message when it is absent.
 */
package com.lornelix.core.ui.users.permission

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lornelix.core.util.parcelable

/** The permissions screen's one argument, under "data" as UserDetailsFragmentDirections.actionAddPermissions puts it. */
data class UserAddPermissionsFragmentArgs(val navArgs: UserAddPermissionsNavArgs) : NavArgs {
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAddPermissionsFragmentArgs = UserAddPermissionsFragmentArgs(
            requireNotNull(bundle.parcelable<UserAddPermissionsNavArgs>("data")) { "Required argument \"data\" is missing" },
        )
    }
}
