/*
 * Stores the chosen appearance mode on the session manager, making the write on the given
 * dispatcher, which is Default unless another is passed in; because it suspends, callers must run
 * it from a coroutine.
 */
package com.lornelix.core.use_case.profile

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.profile.AppearanceMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAppearanceModeUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend operator fun invoke(appearanceMode: AppearanceMode) {
        withContext(dispatcher) {
            sessionManager.appearanceMode = appearanceMode
        }
    }
}
