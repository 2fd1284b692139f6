package com.lornelix.core.ui.settings.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.camera.CameraDetails
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.camera.CameraRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.bridge.GetBridgeUseCase
import com.lornelix.core.use_case.api.camera.DeleteCameraUseCase
import com.lornelix.core.use_case.api.camera_settings.GetCameraSettingsUseCase
import com.lornelix.core.use_case.api.camera_settings.UpdateCameraSettingsUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shared by the screens of the camera settings graph: loads the camera with its settings and sends
 * the changes made on those screens (name, notes, tags to the camera; credentials to its settings).
 */
class CameraSettingsViewModel : ViewModel() {

    enum class LoadingState { NONE, SHIMMER, PROGRESS }

    data class ViewState(val isLive: Boolean = false)

    /** Camera plus its settings, read together. */
    internal class CameraDetailsLoader(
        private val cameras: CameraRepositoryV3 = CameraRepositoryV3(ApiClient.retrofit.create(CameraApi::class.java)),
        private val getSettings: GetCameraSettingsUseCase = GetCameraSettingsUseCase(),
    ) {
        suspend fun getDetails(cameraId: String): Result2<CameraDetails, Throwable> = try {
            val camera = cameras.getCamera(cameraId, INCLUDES)
            when (val settings = getSettings(cameraId)) {
                is Result2.Success -> Result2.Success(CameraDetails(camera, settings.data))
                is Result2.Error -> Result2.Error(settings.error)
            }
        } catch (e: Exception) {
            Result2.Error(e)
        }
    }

    internal val getCameraDetailsUseCase = CameraDetailsLoader()
    internal val getBridgeUseCase = GetBridgeUseCase()
    private val cameraRepository = CameraRepositoryV3(ApiClient.retrofit.create(CameraApi::class.java))
    private val updateCameraSettingsUseCase = UpdateCameraSettingsUseCase()

    var cameraId: String? = null
        private set
    internal var timeZoneOffset = 0
    var bridgeSerialNumber: String? = null
        internal set

    internal val snapshot = MutableStateFlow<Snapshot?>(null)
    val snapshotState: StateFlow<Snapshot?> = snapshot
    val loadingState = MutableStateFlow(LoadingState.NONE)
    val viewState = MutableStateFlow(ViewState())
    internal val cameraResult = MutableSharedFlow<Result2<CameraDetails, Throwable>>(replay = 1)
    val cameraDetails: SharedFlow<Result2<CameraDetails, Throwable>> = cameraResult
    private val errors = MutableSharedFlow<Result3<Throwable>>(extraBufferCapacity = 1)
    val errorFlow: SharedFlow<Result3<Throwable>> = errors
    private val updates = MutableSharedFlow<Result2<Int, Throwable>>(extraBufferCapacity = 1)
    val settingsUpdateResult: SharedFlow<Result2<Int, Throwable>> = updates
    private val deletedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val deleted: SharedFlow<Unit> = deletedFlow

    /** Last loaded details, null before the first load ends well. */
    val details: CameraDetails? get() = (cameraResult.replayCache.firstOrNull() as? Result2.Success)?.data

    fun loadCamera(cameraId: String, silent: Boolean = false) {
        this.cameraId = cameraId
        viewModelScope.launch { fetchCamera(silent, cameraId) }
    }

    /** Sends the given camera fields (null ones stay as they are), then reloads the camera. */
    fun updateCamera(name: String? = null, notes: String? = null, tags: List<String>? = null) {
        val id = cameraId ?: return
        viewModelScope.launch {
            loadingState.emit(LoadingState.PROGRESS)
            val result = try {
                val response = cameraRepository.sendCameraCommand(id, CameraRequest(name = name, notes = notes, tags = tags))
                response.body()?.close()
                if (response.isSuccessful) Result3.Success else Result3.Failure(IllegalStateException("HTTP ${response.code()}"))
            } catch (e: Exception) {
                Result3.Failure(e)
            }
            errors.emit(result)
            fetchCamera(true, id)
        }
    }

    /** Sends camera settings (credentials, on/off, retention, video qualities and resolutions, audio), then reloads the camera. */
    fun updateSettings(
        username: String? = null,
        password: String? = null,
        retentionDays: Int? = null,
        mainResolution: String? = null,
        operatingEnabled: Boolean? = null,
        retentionEnabled: Boolean? = null,
        previewQuality: String? = null,
        previewResolution: String? = null,
        mainQuality: String? = null,
        audioEnabled: Boolean? = null,
    ) {
        val id = cameraId ?: return
        viewModelScope.launch {
            loadingState.emit(LoadingState.PROGRESS)
            when (val result = updateCameraSettingsUseCase(
                id, username = username, password = password, retentionDays = retentionDays, mainResolution = mainResolution,
                operatingEnabled = operatingEnabled, retentionEnabled = retentionEnabled, previewQuality = previewQuality,
                previewResolution = previewResolution, mainQuality = mainQuality, audioEnabled = audioEnabled,
            )) {
                is Result3.Success -> updates.emit(Result2.Success(0))
                is Result3.Failure -> updates.emit(Result2.Error(result.throwable))
            }
            fetchCamera(true, id)
        }
    }

    /** Deletes the camera with the call the dashboard's remove-offline makes; [deleted] then tells the home to go back. */
    fun deleteCamera() {
        val id = cameraId ?: return
        viewModelScope.launch {
            loadingState.emit(LoadingState.PROGRESS)
            when (val result = DeleteCameraUseCase()(id)) {
                is Result3.Success -> deletedFlow.emit(Unit)
                is Result3.Failure -> errors.emit(result)
            }
            loadingState.emit(LoadingState.NONE)
        }
    }

    companion object {
        val INCLUDES = listOf(
            Camera.Include.STATUS,
            Camera.Include.TAGS,
            Camera.Include.DEVICE_INFO,
            Camera.Include.NETWORK_INFO,
            Camera.Include.NOTES,
            Camera.Include.ADMIN_CREDENTIALS,
            Camera.Include.EFFECTIVE_PERMISSIONS,
        )
    }
}
