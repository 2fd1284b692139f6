package com.lornelix.core.coordinator.navigation

/** Posted by the legacy dashboard's demo back button: leave the demo session. */
sealed class LoginNavigationEvent : NavigationEvent() {
	object Logout : LoginNavigationEvent()
}
