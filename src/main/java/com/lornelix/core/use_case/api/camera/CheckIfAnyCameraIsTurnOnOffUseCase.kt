/*
 * Reports whether any camera on a bridge still needs switching. It pages through the bridge's
 * cameras with their status included. It returns true at the first page that holds a match, null
 * when the first page is empty, and false once the pages run out. Any exception becomes an Error.
 */
package com.lornelix.core.use_case.api.camera

import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraConnectionStatus
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckIfAnyCameraIsTurnOnOffUseCase(
	private val getCamerasForBridgeUseCase: GetCamerasForBridgeUseCase = GetCamerasForBridgeUseCase(),
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
	suspend operator fun invoke(bridgeId: String, turnOnCameras: Boolean): Result2<Boolean?, Throwable> =
		withContext(dispatcher) {
			try {
				var pageToken: String? = null
				do {
					val response = getCamerasForBridgeUseCase(bridgeId, pageSize, pageToken, listOf(Camera.Include.STATUS))

					val camerasWithStatus: List<Camera> = response.results
					// An empty first page means the bridge has no cameras at all
					if (camerasWithStatus.isEmpty() && pageToken == null) return@withContext Result2.Success(null)
					// The token is advanced after the empty-page check, so that check only applies
					// to the first request, where the token is still null.
					pageToken = response.nextPageToken

					// Cameras without a status always count as a match
					val cameras = camerasWithStatus.filter {
						val isOff = it.status?.connectionStatus == CameraConnectionStatus.OFF
						// For example, with turnOnCameras true an OFF camera matches and any other
						// status does not; with false, the reverse holds.
						it.status == null || if (turnOnCameras) isOff else !isOff
					}

					if (cameras.isNotEmpty()) return@withContext Result2.Success(true)
				} while (pageToken?.isNotBlank() == true)
				Result2.Success(false)
			} catch (e: Throwable) {
				Result2.Error(e)
			}
		}

	companion object {
		const val pageSize: Int = 100
	}
}
