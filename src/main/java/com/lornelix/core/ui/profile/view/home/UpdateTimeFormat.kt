/*
 * Changes the session user's time display format. The format is written into
 * details.user.timeSettings first, then sent through updateSessionUserUseCase. Failure calls
 * showError; success calls refresh with showLoading false.
 */
package com.lornelix.core.ui.profile.view.home

import com.lornelix.core.model.users.TimeSettings
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.updateTimeFormat(timeFormat: TimeSettings.Format) {
    // The request carries a TimeSettings with only format set.
    val timeSettings = TimeSettings(format = timeFormat)
    // Apply the change locally before the request completes
    _state.update {
        it.copy(
            details = it.details?.copy(
                user = it.details.user.copy(
                    timeSettings = it.details.user.timeSettings?.copy(
                        format = timeFormat
                    )
                )
            )
        )
    }

    val result = updateSessionUserUseCase.updateSessionUser(
        timeSettings = timeSettings
    )
    when (result) {
        is Result3.Failure -> showError()
        is Result3.Success -> refresh(showLoading = false)
    }
}
