/*
 * Defines the single coordinator entry, which carries a bridge's ID and name, optional camera IDs
 * and two optional integer settings.
 */
package com.lornelix.bridge_settings.coordinator

import com.lornelix.core.coordinator.ICoordinatorEntry

sealed class BridgeSettingsCoordinatorEntry : ICoordinatorEntry {
    class BridgeSettings(
        val bridgeId: String,
        val bridgeName: String,
        val camerasIds: Array<String>?,
        val isBillingDisabled: Int?,
        val isAddDeleteDisabled: Int?,
    ) : BridgeSettingsCoordinatorEntry()
}
