/*
 * Navigation event for layout camera selection; layout id and viewports both default to null.
 */
package com.lornelix.core.coordinator.navigation

sealed class LayoutAddCamerasNavigationEvent : NavigationEvent() {
	class Enter(
		val layoutId: String? = null,
		val viewports: String? = null,
	) :
		LayoutAddCamerasNavigationEvent()
}
