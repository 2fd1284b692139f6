/*
 * Builds the navigation action that opens the layouts home screen, passing an optional layout and
 * a login flag that default to null and false.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.edit

import androidx.navigation.NavDirections
import com.lornelix.core.LayoutsHomeDirections
import com.lornelix.core.model.layout.LayoutV3

class LayoutEditStateFactory {

    companion object {
        fun create(
            layout: LayoutV3? = null,
            nowLogin: Boolean = false
        ): NavDirections {
            return LayoutsHomeDirections.actionOpenLayoutsHome(
                layout, nowLogin
            )
        }
    }
}
