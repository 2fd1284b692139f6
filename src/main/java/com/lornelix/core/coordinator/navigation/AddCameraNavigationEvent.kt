/*
 * Navigation event for entering add-camera, carrying bridge and serial-number maps and a camera
 * list; only guid may be omitted, defaulting to null.
 */
package com.lornelix.core.coordinator.navigation

import java.util.ArrayList
import java.util.HashMap

sealed class AddCameraNavigationEvent : NavigationEvent() {
	class Enter(
		val bridges: HashMap<String, String>, val serialNumbers: HashMap<String, String>,
		val cameras: ArrayList<String>, val guid: String? = null
	) :
		AddCameraNavigationEvent()
}
