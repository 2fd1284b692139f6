/*
 * Navigation event for entering add-bridge, optionally carrying a string-to-string bridge map.
 */
package com.lornelix.core.coordinator.navigation

import java.util.HashMap

sealed class AddBridgeNavigationEvent : NavigationEvent() {
	class Enter(val bridge: HashMap<String, String>? = null) : AddBridgeNavigationEvent()
}
