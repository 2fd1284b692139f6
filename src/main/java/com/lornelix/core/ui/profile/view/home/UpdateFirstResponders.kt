/*
 * Turns the account's first-responders flag on or off. The flag is written into
 * details.account.firstResponders.active in the profile state first, then sent as an account patch
 * through updateAccountUseCase. Failure calls showError and success calls refresh(false, false).
 */
package com.lornelix.core.ui.profile.view.home

import com.lornelix.core.model.accounts.AccountFirstRespondersConfig
import com.lornelix.core.model.accounts.AccountPatchBody
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.updateFirstResponders(showFreeResponders: Boolean) {
    // The patch body carries only the firstResponders config, whose active flag takes the
    // showFreeResponders argument.
    val accountBody = AccountPatchBody(
        firstResponders = AccountFirstRespondersConfig(
            active = showFreeResponders
        )
    )

    // Apply the change locally before the request completes
    _state.update {
        it.copy(
            details = it.details?.copy(
                account = it.details.account.copy(
                    firstResponders = it.details.account.firstResponders?.copy(
                        active = showFreeResponders
                    )
                )
            )
        )
    }

    val result = updateAccountUseCase.patchAccount(body = accountBody)
    when (result) {
        is Result3.Failure -> showError()
        is Result3.Success -> refresh(false, false)
    }
}
