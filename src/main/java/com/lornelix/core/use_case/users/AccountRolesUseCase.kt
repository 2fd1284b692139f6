/*
 * Returns true only when the session's capabilities allow roles and the account has role settings
 * enabled; any null gives false.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.data_manager.SessionManager

class AccountRolesUseCase(private val sessionManager: SessionManager = SessionManager) {
    fun hasEnabledRoleSettings(): Boolean =
        sessionManager.accountSession.capabilities?.roles == true &&
            sessionManager.accountSession.account?.roleSettings?.enabled == true
}
