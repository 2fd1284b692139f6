/*
 * Returns the NavDirections that MiscDirections.getSelectSiteFragmentInstance() produces, through
 * a companion function.
 */
package com.lornelix.core.ui.dashboard.view

import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections

class DashboardViewHolder {
    companion object {
        fun getDependency(): NavDirections {
            return MiscDirections.getSelectSiteFragmentInstance()
        }
    }
}
