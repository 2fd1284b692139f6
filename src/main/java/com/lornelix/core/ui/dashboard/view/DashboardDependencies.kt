/*
 * Returns the navigation directions from MiscDirections.getDirections through a static companion
 * function.
 */
package com.lornelix.core.ui.dashboard.view

import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections

class DashboardDependencies {
    companion object {
        fun getDependencies(): NavDirections {
            return MiscDirections.getDirections()
        }
    }
}
