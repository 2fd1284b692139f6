/*
 * Reports whether a bridge has any camera attached by asking the repository for one camera
 * filtered by the bridge id. Any thrown error becomes a Failure.
 */
package com.lornelix.core.use_case.api.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckIfCameraIsAttachToBridgeUseCase(
	api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
	private val repository: CameraRepository = CameraRepositoryV3(api),
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
	suspend operator fun invoke(id: String): Result2<Boolean, Throwable> {
		return withContext(dispatcher) {
			try {
				// One result is enough to answer yes, so a page size of 1 keeps the response as
				// small as possible.
				val response = repository.getCameras(bridgeId = id, pageSize = 1)
				Result2.Success(response.results.isNotEmpty())
			} catch (e: Throwable) {
				Result2.Failure(e)
			}
		}
	}
}
