/*
 * Navigation event carrying eight required strings: camera name and ip, contact email and phone,
 * bridge and its serial, account id and user name.
 */
package com.lornelix.core.coordinator.navigation

sealed class RequestSupportForUnsupportedCameras : NavigationEvent() {
	class Enter(
		val camera_name: String,
		val ip: String,
		val contact_email: String,
		val contact_phone: String,
		val bridge: String,
		val bridge_serial: String,
		val account_id: String,
		val user_name: String
	) :
		RequestSupportForUnsupportedCameras()
}
