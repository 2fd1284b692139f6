/*
 * Supplies navigation directions through two companion functions, one from
 * MiscDirections.globalAction() and one built from a fixed action id.
 */
package com.lornelix.core.ui.dashboard.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections

class DashboardBridgeIcons {
    companion object IconProvider {
        fun getPrimaryIcon(): NavDirections {
            return MiscDirections.globalAction()
        }

        fun getSecondaryIcon(): NavDirections {
            return ActionOnlyNavDirections(2131427420)
        }
    }
}
