package com.lornelix.core.ui.dashboard.home

import androidx.navigation.NavDirections
import com.lornelix.core.model.device.bridge.Bridge

/** The home screen's actions as its pages call them; the actions themselves are DashboardHomeNavDirections'. */
object DashboardHomeFragmentDirections {
    fun emptyActionOne(): NavDirections = DashboardHomeNavDirections.emptyActionOne()

    fun emptyActionTwo(): NavDirections = DashboardHomeNavDirections.emptyActionTwo()

    fun toBridgeDetailsScreen(bridge: Bridge): NavDirections = DashboardHomeNavDirections.actionOpenBridgeDevices(bridge)

    fun actionToBridgeSettingsNavGraph(bridgeId: String, deviceName: String): NavDirections =
        DashboardHomeNavDirections.actionToBridgeSettingsNavGraph(bridgeId, deviceName)
}
