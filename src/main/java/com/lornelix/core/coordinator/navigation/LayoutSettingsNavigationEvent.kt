/*
 * Sealed layout-settings navigation events, so a `when` over them must handle both Enter, with
 * optional layout id and viewports, and Update, carrying an array of LayoutPane.
 */
package com.lornelix.core.coordinator.navigation

import com.lornelix.core.model.layout.LayoutPane

sealed class LayoutSettingsNavigationEvent : NavigationEvent() {
	class Enter(
		val layoutId: String? = null,
		val viewports: String? = null,
	) :
		LayoutSettingsNavigationEvent()

	class Update(
		val panes: Array<LayoutPane>,
	) :
		LayoutSettingsNavigationEvent()
}
