/*
 * Holds the environment choice and the test-supported-cameras flag for a dialog, seeds both from
 * the session manager and exposes them as a read-only state flow. Each setter changes the flow
 * first and then stores the value: the environment through the update use case, the flag by
 * writing directly to the session manager.
 */
package com.lornelix.core.ui.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.ui.login.Environment
import com.lornelix.core.ui.login.UpdateEnvironmentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnvironmentDialogViewModel(
    private val sessionManager: SessionManager = SessionManager,
    private val updateUseCase: UpdateEnvironmentUseCase = UpdateEnvironmentUseCase(sessionManager)
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        State(
            environment = sessionManager.environment,
            testSupportedCameras = sessionManager.isTestSupportedCameras
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * The state changes as soon as the coroutine starts, before the use case runs. The returned
     * Job lets a caller wait for the use case to finish.
     */
    fun update(environment: Environment) = viewModelScope.launch {
        mutableState.update { it.copy(environment = environment) }
        updateUseCase(environment)
    }

    fun setTestSupportedCameras(testSupportedCameras: Boolean) {
        mutableState.update { it.copy(testSupportedCameras = testSupportedCameras) }
        // Runs synchronously, with no coroutine, unlike update.
        sessionManager.isTestSupportedCameras = testSupportedCameras
    }

    data class State(
        val environment: Environment,
        val testSupportedCameras: Boolean
    )

}
