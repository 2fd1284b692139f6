/*
 * Supplies navigation directions to the bridge settings graph. One function delegates to
 * MiscDirections with no arguments, and the other builds a direction that carries the bridge id
 * and name.
 */
package com.lornelix.core.ui.dashboard.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections
import com.lornelix.core.R

class DashboardNavGraphDirections {
    companion object {
        fun actionToBridgeSettingsNavGraph(): NavDirections =
            MiscDirections.actionToBridgeSettingsNavGraph()

        fun actionToBridgeSettingsNavGraphWithArgs(
            bridgeId: String,
            bridgeName: String
        ): NavDirections = ActionToBridgeSettingsNavGraph(bridgeId = bridgeId,
                bridgeName = bridgeName)
    }

    data class ActionToBridgeSettingsNavGraph(
        val bridgeId: String,
        val bridgeName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_toBridgeSettingsNavGraph

        /**
         * A new Bundle with the keys "bridgeId" and "bridgeName" is built on every read, so
         * changes a caller makes to it never reach this object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bridgeId", this.bridgeId)
                result.putString("bridgeName", this.bridgeName)
                return result
            }
    }
}
