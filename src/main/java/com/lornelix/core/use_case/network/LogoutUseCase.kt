/*
 * Clears the stored session on the injected dispatcher, IO by default, so the suspending caller's
 * thread is not blocked by the clear.
 */
package com.lornelix.core.use_case.network

import com.lornelix.core.data_manager.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke() {
        withContext(dispatcher) {
            sessionManager.clearSession()
        }
    }
}
