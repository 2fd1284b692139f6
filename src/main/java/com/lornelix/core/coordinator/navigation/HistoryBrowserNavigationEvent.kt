/*
 * Navigation event for entering the history browser; all five arguments are nullable, but only
 * viewportsOld and timestamp default to null.
 */
package com.lornelix.core.coordinator.navigation

sealed class HistoryBrowserNavigationEvent : NavigationEvent() {
	class Enter(
		val cameraId: String?,
		val compositeId: String?,
		val viewportsOld: String? = null,
		val viewports: String?,
		val timestamp: String? = null
	) :
		HistoryBrowserNavigationEvent()
}
