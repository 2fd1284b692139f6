package com.lornelix.core.ui.users.camera

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lornelix.core.util.parcelable

/** The camera picker's one argument, "data" (as the graph's actions put it). */
data class UserAddCamerasFragmentArgs(val data: UserAddCamerasNavArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAddCamerasFragmentArgs =
            UserAddCamerasFragmentArgs(requireNotNull(bundle.parcelable<UserAddCamerasNavArgs>("data")) { "Required argument \"data\" is missing" })
    }
}
