/*
 * Ends the current session on the injected dispatcher and returns the arguments for revoking it.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogOutUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke() = withContext(dispatcher) {
        // Created before clearSession is called, so it is built from the session manager while the
        // session still exists.
        val args = RevokeSessionArgs(sessionManager)
        sessionManager.clearSession()
        return@withContext args
    }
}
