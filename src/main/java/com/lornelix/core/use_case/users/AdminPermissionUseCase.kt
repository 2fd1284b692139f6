/*
 * Decides whether the session's user counts as a full administrator.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.data_manager.SessionManager

class AdminPermissionUseCase(private val sessionManager: SessionManager = SessionManager) {
    fun isFullAdministrator(): Boolean =
        if (sessionManager.accountSession.capabilities?.roles == true) {
            sessionManager.currentUser?.permissions?.administrator == true &&
                !sessionManager.isMasterAccount
        } else {
            false
        }
}
