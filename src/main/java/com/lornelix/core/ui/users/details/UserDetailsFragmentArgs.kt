package com.lornelix.core.ui.users.details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The user shown: name for the title, id for loading; isRootAdmin as the list passes it. */
data class UserDetailsFragmentArgs(
    val userName: String? = null,
    val userId: String? = null,
    val isRootAdmin: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDetailsFragmentArgs {
            bundle.classLoader = UserDetailsFragmentArgs::class.java.classLoader
            return UserDetailsFragmentArgs(bundle.getString("userName"), bundle.getString("userId"), bundle.getInt("isRootAdmin"))
        }
    }
}
