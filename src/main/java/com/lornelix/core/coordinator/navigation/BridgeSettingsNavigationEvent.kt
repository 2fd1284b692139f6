/*
 * Navigation event for entering bridge settings; id and name are required, while camera ids and
 * both integer flags may be null.
 */
package com.lornelix.core.coordinator.navigation

sealed class BridgeSettingsNavigationEvent : NavigationEvent() {
	class Enter(
		val bridgeId: String,
		val bridgeName: String,
		val camerasIds: Array<String>?,
		val disableBillingChanges: Int?,
		val isAddDeleteDisabled: Int?
	) :
		BridgeSettingsNavigationEvent()
}
