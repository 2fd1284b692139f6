/*
 * Navigation event for entering camera settings with id, name and permission strings; only the
 * timezone offset may be null.
 */
package com.lornelix.core.coordinator.navigation

sealed class CameraSettingsNavigationEvent : NavigationEvent() {
	class Enter(
		val cameraId: String,
		val cameraName: String,
		val timezoneOffset: Int?,
		val accountPermissions: String,
		val userPermissions: String,
	) :
		CameraSettingsNavigationEvent()
}
