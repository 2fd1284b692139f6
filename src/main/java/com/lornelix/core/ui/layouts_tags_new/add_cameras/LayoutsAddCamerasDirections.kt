package com.lornelix.core.ui.layouts_tags_new.add_cameras

import androidx.navigation.NavDirections

import com.lornelix.core.LayoutsHomeDirections
import com.lornelix.core.model.layout.LayoutV3

class LayoutsAddCamerasDirections {

    companion object {

        fun toLayoutsAddCamerasDirections(
            layout: LayoutV3? = null,
            returnResult: Boolean = false,
        ): NavDirections {
            // This delegates to the layouts home action with the same two values, so both
            // destinations take the same arguments.
            return LayoutsHomeDirections.actionOpenLayoutsHome(layout, returnResult)
        }
    }
}
