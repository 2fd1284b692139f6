/*
 * Works out which camera the history browser screen shows from its launch args, then sends the
 * screen either to live or to history playback. The camera passed in is used directly when it has
 * every field this class reads; otherwise it is fetched by id. Results go out through hot flows
 * for navigation commands, errors and history events, and through state flows for the camera and
 * the fisheye viewport state. applyArgs is ignored once a camera is selected, and
 * openHistoryBrowser and openLiveStream do nothing until then. Fisheye state comes from the
 * camera's dewarp config and changes through selectViewport.
 */
package com.lornelix.core.ui.history_browser

import analytics.events.VideoLayoutEvents
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.DewarpConfig
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.network.SSEClient
import com.lornelix.core.use_case.api.camera_settings.GetCameraRetentionUseCase
import com.lornelix.core.use_case.api.media.InitSSEClientForTimelineUseCase
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.Result2
import com.lornelix.player_sdk.model.CustomViewports
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.RegionType
import time.Clock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import player.EagleEyeCameraConfig

/**
 * Every dependency has a default, so the screen can build this class with no arguments while tests
 * pass substitutes.
 */
class HistoryBrowserViewModel(
    private val getCamera: GetCameraUseCase = GetCameraUseCase(),
    private val getRetentionDays: GetCameraRetentionUseCase = GetCameraRetentionUseCase(),
    private val initSSEClient: InitSSEClientForTimelineUseCase =
        InitSSEClientForTimelineUseCase(),
    private val sseClient: SSEClient<Event> = SSEClient(Event::class.java),
    private val sessionManager: SessionManager = SessionManager,
    private val firebaseEventsUtil: FirebaseEventsUtil = FirebaseEventsUtil,
) : ViewModel() {

    /**
     * HistoryNavigation has a null time when opened through openHistoryBrowser. Its retentionDays
     * stays null unless a timestamp older than seven days is given.
     */
    sealed class NavigationCommand {
        class HistoryNavigation(
            val camera: Camera,
            val time: DateTime? = null,
            val retentionDays: Int? = null,
        ) : NavigationCommand()

        class LiveNavigation(
            val camera: Camera,
            val sessionFlag: Boolean,
            val isInitialLoad: Boolean,
        ) : NavigationCommand()
    }

    private val selectedCameraState = MutableStateFlow<Camera?>(null)
    val cameraFlow = selectedCameraState.asStateFlow()

    private val fisheyeState = MutableStateFlow(FisheyeState())
    val fisheyeStateFlow = fisheyeState.asStateFlow()
    val fisheyeStateValue get() = fisheyeStateFlow.value

    /**
     * These shared flows have no replay or buffer, so anything emitted while nobody is collecting
     * is dropped.
     */
    private val navigationEvents = MutableSharedFlow<NavigationCommand>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    private val historyEvents = MutableSharedFlow<Event>()
    val historyEventsFlow = historyEvents.asSharedFlow()

    private val errors = MutableSharedFlow<Exception>()
    val errorsFlow = errors.asSharedFlow()

    fun applyArgs(args: HistoryBrowserActivity.Args) {
        if (selectedCameraState.value != null) return

        // The camera is fetched again when the passed one lacks data needed here.
        val camera = args.camera
        // A null camera falls through to `?: true` and is always fetched. A fisheye camera whose
        // dewarpConfig is null is fetched as well, even when all other fields are present.
        val needsFetching = camera?.run {
            val requiresDewarp = capabilities?.ptz?.fisheye == true && dewarpConfig == null
            listOf(
                requiresDewarp,
                capabilities == null,
                status == null,
                effectivePermissions == null,
            )
        }?.any { it } ?: true

        if (camera != null && !needsFetching) {
            handleInitialCameraNavigation(
                camera = camera,
                time = args.timestamp,
                compositeId = args.compositeId,
            )
        } else {
            fetchCamera(args)
        }
    }

    /**
     * On error the camera stays null, so a later applyArgs call still gets through the guard and
     * can retry.
     */
    private fun fetchCamera(args: HistoryBrowserActivity.Args) = viewModelScope.launch {
        when (val result = getCamera.getCamera(args.cameraId)) {
            is Result2.Success -> handleInitialCameraNavigation(
                camera = result.data,
                time = args.timestamp,
                compositeId = args.compositeId,
            )
            is Result2.Error -> errors.emit(result.error)
        }
    }

    private fun handleInitialCameraNavigation(
        camera: Camera,
        time: DateTime?,
        compositeId: String?,
    ) = viewModelScope.launch {
        // The SSE setup runs in its own coroutine and is not awaited, so navigation below goes
        // ahead while the stream connects.
        if (camera.effectivePermissions?.viewHistoricVideo == true) {
            setupSSE(camera.id)
        }

        // Fisheye state is set before the camera is published, so a collector reacting to
        // cameraFlow already finds the matching viewport state.
        updateFisheyeState(camera, compositeId)
        selectedCameraState.value = camera

        when (time) {
            null -> emitLiveNavigation(camera, isInitialLoad = true)
            else -> handleHistoryNavigation(camera, time)
        }
    }

    /**
     * For a camera that is not fisheye the previous state is kept, which is the empty default on
     * first load. If compositeId matches no composite, selectedViewport becomes null.
     */
    private fun updateFisheyeState(camera: Camera, compositeId: String? = null) {
        val isFisheye = camera.capabilities?.ptz?.fisheye == true
        if (!isFisheye) return

        val dewarp = camera.dewarpConfig
        fisheyeState.update {
            FisheyeState(
                config = camera.dewarpConfig,
                selectedViewport = dewarp?.compositesWithDefaults?.firstOrNull { viewport ->
                    viewport.id == compositeId
                },
            )
        }
    }

    private suspend fun handleHistoryNavigation(camera: Camera, timestamp: DateTime? = null) {
        if (camera.effectivePermissions?.viewHistoricVideo != true) {
            return errors.emit(NoHistoryBrowserPermission())
        }

        // Retention days are only fetched for timestamps older than seven days.
        val retentionDays7DaysOrLess = when {
            timestamp == null -> null
            // With a timestamp ten days back the retention days are fetched; with one three days
            // back, or with no timestamp at all, the command carries null.
            timestamp.isBefore(Clock.now().minusDays(7)) -> {
                getRetentionDays.getRetentionDays(camera.id)
            }
            else -> null
        }

        navigationEvents.emit(
            NavigationCommand.HistoryNavigation(
                camera = camera,
                time = timestamp,
                retentionDays = retentionDays7DaysOrLess,
            ),
        )
    }

    fun openHistoryBrowser() = viewModelScope.launch {
        val camera = selectedCameraState.value ?: return@launch
        handleHistoryNavigation(camera)
    }

    fun openLiveStream() = viewModelScope.launch {
        val camera = selectedCameraState.value ?: return@launch
        emitLiveNavigation(camera, isInitialLoad = false)
    }

    /**
     * isWifiOnly is read when the command is built, so the command carries the session's setting
     * at the moment of navigation.
     */
    private suspend fun emitLiveNavigation(camera: Camera, isInitialLoad: Boolean) {
        if (camera.effectivePermissions?.viewLiveVideo == true) {
            navigationEvents.emit(
                NavigationCommand.LiveNavigation(
                    camera = camera,
                    sessionFlag = sessionManager.isWifiOnly,
                    isInitialLoad = isInitialLoad,
                ),
            )
        } else {
            errors.emit(NoLiveStreamPermission())
        }
    }

    private fun setupSSE(id: String) = viewModelScope.launch {
        initSSEClient.invoke(id, historyEvents, sseClient)
    }

    fun selectViewport(index: Int, event: VideoLayoutEvents? = null) {
        fisheyeState.update {
            // An index outside the combined viewport list gives null. In that case no analytics
            // event is logged and the selection is cleared.
            val viewport = it.viewports.getOrNull(index)
            when (viewport?.regionType) {
                null -> null
                RegionType.FISHEYE -> event?.fisheyeEvent
                RegionType.SINGLE -> event?.singleEvent
                RegionType.DOUBLE -> event?.panoramicEvent
                RegionType.QUAD -> event?.quadEvent
            }?.also { firebaseEventsUtil.logEvent(it) }

            it.copy(selectedViewport = viewport)
        }
    }

    /**
     * Disconnects the same SSE client that setupSSE handed to the timeline use case.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() = sseClient.disconnect()

    data class FisheyeState(
        val config: DewarpConfig? = null,
        val selectedViewport: DataViewport? = null,
    ) {
        // Index positions follow this order: the config's composites come first, then the custom
        // viewports. For example, with two composites, index 2 selects the first custom viewport.
        val viewports
            get() = (config?.composites ?: emptyList()) + CustomViewports.getAll()
        // The player config is enabled only when a dewarp config exists. Mount falls back to
        // CEILING when no config is set.
        val toUiState
            get() = EagleEyeCameraConfig(
                enabled = config != null,
                mount = config?.mount ?: Mount.CEILING,
                startViewport = selectedViewport,
            )
    }
}
