/*
 * Builds the navigation action that opens the viewport edit screen, carrying a camera id, an
 * orientation, an optional viewport and an array of viewports. Callers go through the companion's
 * create, which wraps the four values in the nested data class. Its arguments getter builds a new
 * Bundle on every read, so changes to the array's contents show up the next time it is read.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.player_sdk.model.DataViewport
import java.io.Serializable

class ActionCameraViewportEditFragmentArgs {
    data class ActionCameraViewportEditFragment(
        val cameraId: String,
        val orientation: String,
        val value: DataViewport?,
        val viewports: Array<DataViewport>,
    ): NavDirections {
        /**
         * Navigation looks up the target screen through this action resource id.
         */
        override val actionId: Int = R.id.action_camera_viewport_edit_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cameraId", this.cameraId)
                result.putString("orientation", this.orientation)
                // The value is stored through whichever interface DataViewport implements, and
                // Parcelable is checked first. A null value is still written under its key.
                if(Parcelable::class.java.isAssignableFrom(DataViewport::class.java)) {
                    result.putParcelable("value", this.value as Parcelable?)
                } else if(Serializable::class.java.isAssignableFrom(DataViewport::class.java)) {
                    result.putSerializable("value", this.value as Serializable?)
                } else {
                    throw UnsupportedOperationException(DataViewport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putParcelableArray("viewports", this.viewports)
                return result
            }
    }

    companion object {
        fun create(
            
            cameraId: String,
            
            orientation: String,
            
            value: DataViewport?,
            
            viewports: Array<DataViewport>,
        ): NavDirections = ActionCameraViewportEditFragment(cameraId, orientation, value, viewports)
    }
}
