/*
 * Saves a new support PIN for the session user. The PIN is written into details.user.support in
 * state first, then sent through updateSessionUserUseCase. Failure calls showError; success calls
 * refresh with showLoading false.
 */
package com.lornelix.core.ui.profile.view.home

import com.lornelix.core.model.users.Support
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.updateSupportPin(pin: String) {
    // The pin string is passed on exactly as given.
    val support = Support(
        pin = pin,
    )
    // Apply the change locally before the request completes
    _state.update {
        it.copy(
            details = it.details?.copy(
                user = it.details.user.copy(
                    support = it.details.user.support?.copy(
                        pin = pin
                    )
                )
            )
        )
    }
    // The use case result is bound as the when subject, so it can be used only inside this block.
    when (
        val result = updateSessionUserUseCase.updateSessionUser(
            support = support
        )
    ) {
        is Result3.Failure -> showError()
        is Result3.Success -> {
            refresh(showLoading = false)
        }
    }
}
