/*
 * Drives an add-camera screen by holding the whole form in one UiState flow, loading the bridges a
 * device can be reached through, and submitting the new camera. initialize seeds the guid and name
 * from navigation arguments and starts the bridge fetch. The UI then edits fields through
 * updateState or selectBridge before it calls create. Bridge-load errors go out on errors, while
 * create reports both its success and its failure as a Result3 on failures.
 */
package com.lornelix.core.ui.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.device.CameraCreateBody
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.dashboard.view.add_camera.AddCameraV3FragmentNavArgs
import com.lornelix.core.use_case.device.bridge.GetBridgesUseCase
import com.lornelix.core.use_case.device.camera.CreateCameraUseCase
import com.lornelix.core.util.ActionResult
import com.lornelix.core.util.Result3
import com.lornelix.core.util.RetentionDaysProvider
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddCameraV3ViewModel(
    private val getBridgesUseCase: GetBridgesUseCase = GetBridgesUseCase(),
    private val createCameraUseCase: CreateCameraUseCase = CreateCameraUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * loading defaults to true, so the screen shows progress until the first bridge fetch settles;
     * tags stays null unless a caller sets it through updateState.
     */
    data class UiState(
        val loading: Boolean = true,
        val bridges: List<Bridge>? = null,
        val selectedBridge: Bridge? = null,
        val tags: List<String>? = null,
        val cameraName: String = "",
        val username: String = "",
        val password: String = "",
        val guid: String? = null,
        val retention: Int = defaultRetention
    )

    companion object {
        private val emptyIncludes = listOf<Bridge.Include>()
        /**
         * The fourth entry of the long retention options, used as the starting retention.
         */
        private val defaultRetention = RetentionDaysProvider.longRetentionDays[3]
    }

    private val mutableState = MutableStateFlow(UiState())
    val state = mutableState.asStateFlow()

    /**
     * Replaces the state with action applied to the current snapshot, so updateState {
     * copy(username = "a") } changes only that field.
     */
    fun updateState(action: UiState.() -> UiState) {
        mutableState.value = state.value.action()
    }

    private val mutableErrors = MutableSharedFlow<Throwable>()
    val errors = mutableErrors.asSharedFlow()

    private val mutableFailures = MutableSharedFlow<Result3<Throwable>>()
    val failures = mutableFailures.asSharedFlow()

    fun create() =
        viewModelScope.launch(dispatcher) {
            updateState { copy(loading = true) }
            // The request is built from this snapshot; a null guid ends the coroutine before any
            // request is made, only clearing loading and emitting nothing.
            val s = state.value
            val result = when (val created = createCameraUseCase(
                body = CameraCreateBody(
                    name = s.cameraName,
                    guid = s.guid ?: return@launch updateState { copy(loading = false) },
                    registrationStrategy = CameraCreateBody.RegistrationStrategy.BRIDGE,
                    tags = s.tags,
                    bridgeId = s.selectedBridge?.id,
                    credentials = CameraCreateBody.CameraCredentials(s.username, s.password)
                )
            )) {
                is ActionResult.Success -> Result3.Success
                is ActionResult.Failure -> Result3.Failure<Throwable>(created.error)
            }
            updateState { copy(loading = false) }
            // Emitted after loading is cleared, so collectors must tell Success from Failure; a
            // shared flow without replay delivers only to collectors that are active at that
            // moment.
            mutableFailures.emit(result)
        }

    fun fetchBridges(bridgeIds: List<String>?) =
        viewModelScope.launch(dispatcher) {
            // Bridges are only loaded once
            if (state.value.bridges != null)
                return@launch

            // Loading keeps the spinner on; Success stores the results and preselects the first
            // bridge, or null when the list is empty.
            when (val result = getBridgesUseCase(emptyIncludes, ids = bridgeIds)) {
                is ThrowableResult.Loading ->
                    updateState { copy(loading = true) }

                is ThrowableResult.Success ->
                    updateState {
                        val bridges = result.data.results
                        copy(
                            loading = false,
                            bridges = bridges,
                            selectedBridge = bridges.getOrNull(0)
                        )
                    }

                is ThrowableResult.Error -> {
                    updateState { copy(loading = false) }
                    // bridges stays null on error, so a later call tries the fetch again.
                    mutableErrors.emit(result.throwable)
                }
            }
        }

    fun initialize(args: AddCameraV3FragmentNavArgs) {
        updateState {
            copy(
                guid = args.device.guid,
                cameraName = args.device.model ?: ""
            )
        }
        // The fetch is limited to the bridge ids the device lists as seeing it.
        fetchBridges(args.device.visibleByBridges)
    }

    fun selectBridge(bridgeId: String?) {
        updateState {
            // Becomes null when no loaded bridge has that id, including before the bridges have
            // loaded.
            copy(selectedBridge = bridges?.firstOrNull { it.id == bridgeId })
        }
    }
}
