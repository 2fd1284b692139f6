/*
 * Updates the user's email and push notification toggles. A null argument means that channel is
 * left as it is, both in the request and in local state. State is patched first, then
 * updateUserNotificationSettingsUseCase is called; failure calls showError and success calls
 * refresh.
 */
package com.lornelix.core.ui.profile.view.home

import com.lornelix.core.model.users.Email
import com.lornelix.core.model.users.Push
import com.lornelix.core.model.users.UserNotificationSettings
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.updateNotificationSettings(
    email: Boolean?,
    push: Boolean?,
) {
    // A null argument becomes a null field in the body.
    val body = UserNotificationSettings(
        email = email?.let { Email(it) },
        push = push?.let { Push(it) },
    )
    // Apply the change locally before the request completes
    _state.update {
        it.copy(
            notificationSettings = it.notificationSettings.copy(
                email = if (email != null) Email(email) else it.notificationSettings.email,
                push = if (push != null) Push(push) else it.notificationSettings.push,
            )
        )
    }

    val result = updateUserNotificationSettingsUseCase.updateSettings(settings = body)
    when (result) {
        is Result3.Failure -> showError()
        is Result3.Success -> refresh(false, false)
    }
}
