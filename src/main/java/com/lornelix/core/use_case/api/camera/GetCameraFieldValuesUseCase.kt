/*
 * Fetches camera field values through a CameraRepository on a coroutine dispatcher and reports the
 * outcome as a Result rather than throwing. By default the repository wraps a Retrofit CameraApi
 * and the work runs on Dispatchers.IO.
 */
package com.lornelix.core.use_case.api.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.camera.CameraFieldValues
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCameraFieldValuesUseCase(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Get Camera field values.
     *
     * @param includes The parameter to expand results to
     * @return `Result.Success` with the `CameraFieldValues`, or `Result.Error` with the thrown exception
     */
    suspend operator fun invoke(refresh: Boolean? = null, includes: List<CameraFieldValues.Include>? = null): Result<CameraFieldValues, Exception> {
        return withContext(dispatcher) {
            try {
                // A null from the repository becomes a NullPointerException here, which the catch
                // below returns as Result.Error.
                val response = repository.getFieldValues(refresh, includes)!!
                Result.Success(response)
            } catch (exception: Exception) {
                // Any Exception, whether from the repository call or from the null check, ends up
                // here.
                Result.Error(exception)
            }
        }
    }
}
