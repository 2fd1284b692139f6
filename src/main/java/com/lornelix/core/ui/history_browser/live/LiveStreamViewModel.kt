package com.lornelix.core.ui.history_browser.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraConnectionStatus
import com.lornelix.core.model.ptz.PtzPayload
import com.lornelix.core.model.ptz.PtzSettings
import com.lornelix.core.use_case.api.ptz.GetPtzSettingsUseCase
import com.lornelix.core.use_case.api.ptz.MoveCameraUseCase
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.use_case.api.io.GetIOPortsUseCase
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.use_case.api.feeds.GetFeedsUseCase
import com.lornelix.core.use_case.history_browser.CreateTwoWayAudioClientUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import com.lornelix.twowayaudio.TwoWayAudioClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * State of the live view of one camera (LiveStreamFragment): the stream, the controls the camera
 * offers (PTZ, mechanical zoom, talkdown, I/O ports) and which of them is open, the PTZ presets,
 * and the moves the user makes, sent to the camera's PTZ endpoint.
 */
class LiveStreamViewModel(
    val getPtzSettingsUseCase: GetPtzSettingsUseCase = GetPtzSettingsUseCase(),
    val moveCameraUseCase: MoveCameraUseCase = MoveCameraUseCase(),
    val getIoPortsUseCase: GetIOPortsUseCase = GetIOPortsUseCase(),
    val getFeedsUseCase: GetFeedsUseCase = GetFeedsUseCase(),
    val createTwoWayAudioClientUseCase: CreateTwoWayAudioClientUseCase = CreateTwoWayAudioClientUseCase(),
) : ViewModel() {

    /** Zoom of the picture, whether the viewport/preset list is open and whether it lists presets; vPTZ on. */
    data class UiState(
        val zoom: Float = 1f,
        val isDropdownExpanded: Boolean = false,
        val isPresetList: Boolean = true,
        val vptzEnabled: Boolean = false,
        val videoWidth: Int = 0,
        val videoHeight: Int = 0,
    )

    /** The controls the camera offers, and the one open in place of the bottom bar ([type], null: none). */
    data class VisibilityState(
        val type: Type? = null,
        val ptz: Boolean = false,
        val mechanicalZoom: Boolean = false,
        val talkdown: Boolean = false,
        val ioPorts: Boolean = false,
        val ioPickerVisible: Boolean = false,
        val elvioControlsVisible: Boolean = false,
    ) {
        enum class Type { PTZ, MECHANICAL_ZOOM }
    }

    data class PresetsState(val presets: PtzSettings? = null)

    data class StreamState(
        val connectionStatus: CameraConnectionStatus? = null,
        val url: String? = null,
        val localNetwork: Boolean = false,
    )

    private val state = MutableStateFlow(UiState())
    val uiState = state.asStateFlow()

    val visibilityState = MutableStateFlow(VisibilityState())
    val visibilityFlow = visibilityState.asStateFlow()

    val ptzState = MutableStateFlow(PresetsState())
    val ptzStateFlow = ptzState.asStateFlow()

    private val streamState = MutableStateFlow(StreamState())
    val streamStateFlow = streamState.asStateFlow()

    private val streamTimestamp = MutableStateFlow<DateTime?>(null)
    val streamTimestampFlow = streamTimestamp.asStateFlow()

    /** String resources of errors to show; no replay. */
    val errorEvents = MutableSharedFlow<Int>()

    private val historyRequests = MutableSharedFlow<DateTime>()
    /** Times the user picked on the live timeline, to open in history. */
    val historyRequestsFlow = historyRequests.asSharedFlow()

    private val ioPorts = MutableStateFlow<List<IOPort>>(emptyList())
    /** The camera's I/O ports (empty until loaded, or when it has none). */
    val ioPortsFlow = ioPorts.asStateFlow()

    /** The camera's talk-back session; null while the camera has none. */
    val twoWayAudioClient = MutableStateFlow<TwoWayAudioClient?>(null)

    private var camera: Camera? = null

    fun updateState(block: UiState.() -> UiState) = state.update(block)

    fun updateVisibilityState(block: VisibilityState.() -> VisibilityState) = visibilityState.update(block)

    /** Starts the live view of [camera]; only the first call for a camera has an effect. */
    fun init(camera: Camera, hasNetworkConnection: Boolean) {
        if (this.camera?.id == camera.id) return
        this.camera = camera
        val capabilities = camera.capabilities
        val ptz = capabilities?.ptz?.capable == true && capabilities.ptz?.fisheye != true
        streamState.value = StreamState(connectionStatus = camera.status?.connectionStatus, localNetwork = hasNetworkConnection)
        visibilityState.value = VisibilityState(
            ptz = ptz,
            mechanicalZoom = capabilities?.mechanicalZoom == true,
            ioPorts = capabilities?.io?.capable == true,
        )
        if (capabilities?.io?.capable == true) viewModelScope.launch {
            when (val result = getIoPortsUseCase(camera.id)) {
                is Result2.Success -> ioPorts.value = result.data
                else -> errorEvents.emit(com.lornelix.core.R.string.api_error_generic_error)
            }
        }
        if (ptz) viewModelScope.launch {
            ptzState.value = PresetsState(getPtzSettingsUseCase.fetchSettings(camera.id))
        }
        if (camera.effectivePermissions?.talkDown == true) viewModelScope.launch { openTwoWayAudio(camera.id) }
    }

    /** The camera's feed with a WebRTC signalling URL gives the talk-back client; the talk control shows once there is one. */
    private suspend fun openTwoWayAudio(cameraId: String) {
        val result = getFeedsUseCase.fetchFeeds(deviceIds = listOf(cameraId), include = listOf(Feed.Include.WEB_RTC))
        if (result !is Result2.Success) return errorEvents.emit(com.lornelix.core.R.string.api_error_generic_error)
        val feed = result.data.results.firstOrNull { it.deviceId == cameraId && it.webRtcUrl != null } ?: return
        twoWayAudioClient.value = createTwoWayAudioClientUseCase.createClient(feed) ?: return
        visibilityState.update { it.copy(talkdown = true) }
    }

    private fun send(cameraId: String, payload: PtzPayload) = viewModelScope.launch {
        if (moveCameraUseCase.moveCamera(cameraId, payload) is Result3.Failure<*>) {
            errorEvents.emit(com.lornelix.core.R.string.api_error_generic_error)
        }
    }

    fun move(cameraId: String, direction: PtzPayload.Direction) =
        send(cameraId, PtzPayload(PtzPayload.MoveType.Direction, listOf(direction), PtzPayload.StepSize.Medium))

    fun zoomPtz(cameraId: String, zoomIn: Boolean) = move(cameraId, if (zoomIn) PtzPayload.Direction.In else PtzPayload.Direction.Out)

    /** The mechanical zoom control: a small optical zoom step. */
    fun zoom(cameraId: String, zoomIn: Boolean) = send(
        cameraId,
        PtzPayload(PtzPayload.MoveType.Direction, listOf(if (zoomIn) PtzPayload.Direction.In else PtzPayload.Direction.Out), PtzPayload.StepSize.Small),
    )

    /** Goes to the preset at [index] of the camera's presets; an index outside them does nothing. */
    fun selectPreset(cameraId: String, index: Int) {
        val position = ptzState.value.presets?.presets?.getOrNull(index)?.position ?: return
        updateState { copy(isDropdownExpanded = false) }
        send(cameraId, PtzPayload(PtzPayload.MoveType.Position, x = position.x.toDouble(), y = position.y.toDouble(), z = position.z.toDouble()))
    }

    /** Centres the camera on a touched point of the video, given in pixels of a view of [width] x [height]. */
    fun moveToTouchPoint(cameraId: String, x: Float, y: Float, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        send(cameraId, PtzPayload(PtzPayload.MoveType.CenterOn, relativeX = (x / width).toDouble(), relativeY = (y / height).toDouble()))
    }

    fun toggleVptz() = updateState { copy(vptzEnabled = !vptzEnabled) }

    fun navigateHistory(date: DateTime) = viewModelScope.launch { historyRequests.emit(date) }

    /** A time picked on the live stream, read in the camera's time zone ([offsetSeconds] from UTC) when known. */
    fun navigateHistory(date: DateTime, offsetSeconds: Int?) =
        navigateHistory(offsetSeconds?.let { date.withZone(DateTimeZone.forOffsetMillis(it * 1000)) } ?: date)

    /** The size of the first decoded frames of the stream. */
    fun onMultipartSizeChanged(width: Int, height: Int) = updateState { copy(videoWidth = width, videoHeight = height) }

    /**
     * The network changed: whether the device is on a local network now decides how the stream of
     * [cameraId] (the camera in view) is reached; another camera's id is ignored.
     */
    fun refreshFisheyeState(cameraId: String, hasNetworkConnection: Boolean) {
        if (camera?.id != cameraId) return
        streamState.update { it.copy(localNetwork = hasNetworkConnection) }
    }

    /**
     * The mechanical zoom's focus button. The PTZ endpoint takes positions, centring and direction
     * steps only (PtzPayload), so there is no focus request to send; the camera keeps its autofocus.
     */
    @Suppress("UNUSED_PARAMETER")
    fun focus(cameraId: String) = Unit

    fun onStreamTimestamp(timestamp: DateTime) {
        streamTimestamp.value = timestamp
    }
}
