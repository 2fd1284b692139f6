package com.lornelix.core.ui.layouts_tags_new.add_cameras

import androidx.navigation.NavDirections

import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.layouts_tags_new.layouts.LayoutActions

class LayoutsAddCamerasDirections {

    companion object {

        fun toLayoutsAddCamerasDirections(
            layout: LayoutV3? = null,
            returnResult: Boolean = false,
        ): NavDirections {
            // This delegates to the add-cameras action with the same two values.
            return LayoutActions.createOpenAddCameras(layout, returnResult)
        }
    }
}
