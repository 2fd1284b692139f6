/*
 * Sets whether the session user's times show milliseconds. The new value is first written into the
 * profile state, then sent through updateSessionUserUseCase; failure calls showError and success
 * calls refresh.
 */
package com.lornelix.core.ui.profile.view.home

import com.lornelix.core.model.users.TimeSettings
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.setMillisecondsTimeFormat(showMilliseconds: Boolean) {
    // The request body sets only showMilliseconds on TimeSettings.
    val timeSettings = TimeSettings(showMilliseconds = showMilliseconds)
    // Apply the change locally before the request completes
    _state.update {
        it.copy(
            details = it.details?.copy(
                user = it.details.user.copy(
                    timeSettings = it.details.user.timeSettings?.copy(
                        showMilliseconds = showMilliseconds
                    )
                )
            )
        )
    }

    val result = updateSessionUserUseCase.updateSessionUser(
        timeSettings = timeSettings
    )
    // On failure the locally written value stays in state; only showError runs.
    when (result) {
        is Result3.Failure -> showError()
        is Result3.Success -> refresh(false, false)
    }
}
