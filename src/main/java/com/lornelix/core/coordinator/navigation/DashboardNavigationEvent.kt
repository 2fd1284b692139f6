/*
 * Navigation event for entering the dashboard for one active account id.
 */
package com.lornelix.core.coordinator.navigation

sealed class DashboardNavigationEvent : NavigationEvent() {
	class Enter(val activeAccountId: String) : DashboardNavigationEvent()
}
