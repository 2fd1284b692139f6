/*
 * Sends camera composite create, update and delete requests and orientation changes from a
 * coroutine, then reports their results to the screen. Each public method launches one coroutine
 * in viewModelScope. That coroutine sets loading to true, invokes its use case, emits the returned
 * Result3 on that operation's shared flow, then sets loading back to false. All four operations
 * share the single loading flag. The returned Job lets a caller wait for or cancel the request,
 * and viewModelScope cancels any request still running when the ViewModel is cleared.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.use_case.api.dewarp.CreateCompositeUseCase
import com.lornelix.core.use_case.api.dewarp.DeleteCompositeUseCase
import com.lornelix.core.use_case.api.dewarp.UpdateCameraOrientationUseCase
import com.lornelix.core.use_case.api.dewarp.UpdateCompositeUseCase
import com.lornelix.core.util.Result3
import com.lornelix.player_sdk.model.DataViewport
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CameraViewportEditViewModel(
    private val deleteCompositeUseCase: DeleteCompositeUseCase = DeleteCompositeUseCase(),
    private val updateCompositeUseCase: UpdateCompositeUseCase = UpdateCompositeUseCase(),
    private val createCompositeUseCase: CreateCompositeUseCase = CreateCompositeUseCase(),
    private val updateCameraOrientationUseCase: UpdateCameraOrientationUseCase = UpdateCameraOrientationUseCase(),
) : ViewModel() {

    /**
     * StateFlow keeps only the latest value, so a collector that starts mid-request still sees
     * true.
     */
    private val mutableLoading = MutableStateFlow(value = false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /**
     * This flow has no replay or buffer, so emit waits until every current subscriber takes the
     * value, and a result emitted with no subscriber is lost; start collecting before calling.
     */
    private val deleteErrors = MutableSharedFlow<Result3<Throwable>>()
    val deleteErrorsFlow: SharedFlow<Result3<Throwable>> = deleteErrors.asSharedFlow()

    /**
     * Shared by updateComposite and updateOrientation, so the flow itself does not say which of
     * the two produced a result.
     */
    private val updateErrors = MutableSharedFlow<Result3<Throwable>>()
    val updateErrorsFlow = updateErrors.asSharedFlow()

    private val createErrors = MutableSharedFlow<Result3<Throwable>>()
    val createErrorsFlow = createErrors.asSharedFlow()

    fun createComposite(cameraId: String, viewport: DataViewport): Job =
        viewModelScope.launch {
            mutableLoading.emit(true)
            // Loading returns to false only after this emit finishes, which means after the
            // subscribers have received the result.
            createErrors.emit(createCompositeUseCase(cameraId = cameraId, viewport = viewport))
            mutableLoading.emit(false)
        }

    fun deleteComposite(cameraId: String, compositeId: String) =
        viewModelScope.launch {
            mutableLoading.emit(true)
            deleteErrors.emit(deleteCompositeUseCase(cameraId = cameraId, compositeId = compositeId))
            mutableLoading.emit(false)
        }

    fun updateComposite(cameraId: String, compositeId: String, viewport: DataViewport) =
        viewModelScope.launch {
            mutableLoading.emit(true)
            updateErrors.emit(
                updateCompositeUseCase(
                    cameraId = cameraId,
                    compositeId = compositeId,
                    viewport = viewport
                )
            )
            mutableLoading.emit(false)
        }

    /** Sets the camera's dewarp mount (ceiling, floor or wall); its result comes on updateErrorsFlow. */
    fun updateOrientation(cameraId: String, mount: String) =
        viewModelScope.launch {
            mutableLoading.emit(true)
            updateErrors.emit(updateCameraOrientationUseCase(cameraId = cameraId, dewarpConfig = mount))
            mutableLoading.emit(false)
        }
}
