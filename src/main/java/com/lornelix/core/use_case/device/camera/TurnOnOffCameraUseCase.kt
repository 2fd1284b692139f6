/*
 * Enables or disables one camera by sending CameraUpdateFields built from the flag through the
 * repository on the dispatcher, returning either a string resource id for the matching
 * confirmation message or the caught exception.
 */
package com.lornelix.core.use_case.device.camera

import com.lornelix.core.R
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.CameraUpdateFields
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.DataResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.create

/**
 * The api argument is not stored; it only builds the default CameraRepositoryV3.
 */
class TurnOnOffCameraUseCase(
    api: CameraApi = ApiClient.retrofit.create(),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(cameraId: String, isEnable: Boolean): DataResult<Int, Throwable> = withContext(dispatcher) {
        try {
            repository.updateCamera(cameraId, CameraUpdateFields(isEnable))
            // The message is chosen only after updateCamera returns normally: true gives the
            // enable message, false the disable message.
            DataResult.Success(
                if (isEnable) R.string.activity_device_list_enable_msg
                else R.string.activity_device_list_disable_msg
            )
        } catch (throwable: Exception) {
            // Only Exception subclasses reach this branch, although the error type is Throwable;
            // other throwables propagate.
            DataResult.Error(throwable)
        }
    }
}
