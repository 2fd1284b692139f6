/*
 * Navigation event for the layouts-tags screen, requiring account id, type and version strings.
 */
package com.lornelix.core.coordinator.navigation

sealed class LayoutsTagsNavigationEvent : NavigationEvent() {
	class Enter(
		val activeAccountId: String,
		val type: String,
		val version: String
	) :
		LayoutsTagsNavigationEvent()
}
