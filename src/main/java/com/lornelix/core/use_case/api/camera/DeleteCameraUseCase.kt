/*
 * Deletes one camera by id by calling the API directly, and turns any exception into a Failure.
 */
package com.lornelix.core.use_case.api.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3

class DeleteCameraUseCase(
	private val api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
	private val repository: CameraRepository = CameraRepositoryV3(api)
) {

	/**
	 * Nothing here switches dispatcher, so the call runs in the caller's context.
	 */
	suspend operator fun invoke(cameraId: String): Result3<Throwable> {
		return try {
			// The camera's own DELETE (the repository's deleteCamera adds a camera directly).
			api.deleteCamera(cameraId)
			// The call's result is never checked, so only a thrown exception produces a Failure.
			Result3.Success
		} catch (e: Throwable) {
			Result3.Failure(e)
		}
	}
}
