/*
 * Private suspend extension on ProfileViewModel whose body is one no-argument
 * fetchNotificationSettings call.
 */
package com.lornelix.core.ui.profile.view.home

private suspend fun ProfileViewModel.fetchProfileNotificationSettings() {
    fetchNotificationSettings()
}
