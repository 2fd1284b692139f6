/*
 * Turns the account's public role setting on or off. The value is written into
 * details.account.roleSettings.enabled first, then sent as an account patch through
 * updateAccountUseCase. Failure calls showError and success calls refresh(false, false).
 */
package com.lornelix.core.ui.profile.view.home

import com.lornelix.core.model.accounts.AccountPatchBody
import com.lornelix.core.model.accounts.AccountRoleSettings
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.updateRolesSetting(usePublicRoles: Boolean) {

    // Only roleSettings is set in the patch body, with enabled taken from usePublicRoles.
    val accountBody = AccountPatchBody(
        roleSettings = AccountRoleSettings(
            enabled = usePublicRoles
        )
    )

    // Apply the change locally before the request completes
    _state.update {
        it.copy(
            details = it.details?.copy(
                account = it.details.account.copy(
                    roleSettings = it.details.account.roleSettings?.copy(
                        enabled = usePublicRoles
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
