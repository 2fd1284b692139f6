/*
 * Defines navigation events for entering bridge settings, carrying bridge and camera identifiers,
 * and for leaving them.
 */
package com.lornelix.bridge_settings.coordinator

import com.lornelix.core.coordinator.navigation.NavigationEvent

sealed class BridgeSettingsCoordinatorEvent : NavigationEvent() {
    class Enter(val bridgeId: String, val bridgeName: String, val camerasIds: Array<String>?) : BridgeSettingsCoordinatorEvent()
    object Exit : BridgeSettingsCoordinatorEvent()
}
