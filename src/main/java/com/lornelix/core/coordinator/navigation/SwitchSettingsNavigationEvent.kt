/*
 * Navigation event for entering managed-switch settings, carrying the switch name and guid plus
 * camera and bridge string maps.
 */
package com.lornelix.core.coordinator.navigation

import java.util.HashMap

sealed class SwitchSettingsNavigationEvent : NavigationEvent() {
	class Enter(
		val managedSwitchName: String,
		val managedSwitchGuid: String,
		val cameras: HashMap<String, String>,
		val bridges: HashMap<String, String>
	) :
		SwitchSettingsNavigationEvent()
}
