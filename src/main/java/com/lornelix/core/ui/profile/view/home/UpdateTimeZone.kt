/*
 * Changes the session user's time zone. The time zone string is written into details.user.timeZone
 * first, then sent through updateSessionUserUseCase. Failure calls showError; success calls
 * refresh with showLoading false.
 */
package com.lornelix.core.ui.profile.view.home

import com.lornelix.core.model.users.TimeZone
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.updateTimeZone(timeZone: String) {
    // Apply the change locally before the request completes
    _state.update {
        it.copy(
            details = it.details?.copy(
                user = it.details.user.copy(
                    timeZone = it.details.user.timeZone?.copy(
                        timeZone = timeZone
                    )
                )
            )
        )
    }

    // The plain string is wrapped in TimeZone only for the request.
    val result = updateSessionUserUseCase.updateSessionUser(
        timezone = TimeZone(timeZone = timeZone)
    )
    when (result) {
        is Result3.Failure -> showError()
        is Result3.Success -> refresh(showLoading = false)
    }
}
