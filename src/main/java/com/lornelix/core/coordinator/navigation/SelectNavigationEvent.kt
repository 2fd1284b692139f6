/*
 * Navigation event for a selection list with a title, key and value arrays, a selected index and a
 * return code.
 */
package com.lornelix.core.coordinator.navigation

sealed class SelectNavigationEvent : NavigationEvent() {
	class Enter(
		val title: String,
		val keys: Array<String>,
		val values: Array<String>,
		val selectedIndex: Int,
		val returnCode: Int
	) :
		SelectNavigationEvent()
}
