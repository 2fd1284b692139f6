/*
 * Writes a new environment to the session manager on a coroutine dispatcher, IO by default; as an
 * operator, it is called like a function and suspends until the write finishes.
 */
package com.lornelix.core.ui.login

import com.lornelix.core.data_manager.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the session's environment on the given dispatcher
 */
class UpdateEnvironmentUseCase(private val sessionManager: SessionManager = SessionManager, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    suspend operator fun invoke(environment: Environment) {
        withContext(dispatcher) {
            sessionManager.environment = environment
        }
    }
}
