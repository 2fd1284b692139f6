/*
 * Builds the navigation actions used from the dashboard home screen: two that carry no arguments
 * and one to the add-camera flow that carries an argument object. That action writes its payload
 * into a new Bundle under the key "data" each time arguments is read, choosing Parcelable or
 * Serializable storage by the argument class.
 */
package com.lornelix.core.ui.dashboard.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections
import com.lornelix.core.R
import com.lornelix.core.ui.dashboard.view.add_camera.AddCameraV3FragmentNavArgs
import java.io.Serializable

class DashboardNavDirections {
    companion object {
        fun actionAddCameraV3Fragment(data: AddCameraV3FragmentNavArgs): NavDirections =
            ActionAddCameraV3Fragment(data)

        fun actionFromHome(): NavDirections =
            ActionOnlyNavDirections(R.id.action_from_home)

        /**
         * Delegates to MiscDirections instead of naming a local action ID.
         */
        fun actionFromRoot(): NavDirections =
            MiscDirections.actionFromRoot()
    }

    private data class ActionAddCameraV3Fragment(
        val data: AddCameraV3FragmentNavArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.action_addCameraV3Fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the class, not the instance; if neither interface is
                // implemented, reading arguments throws.
                if (Parcelable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
                    result.putParcelable("data", data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
                    result.putSerializable("data", data as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AddCameraV3FragmentNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
