/*
 * Sends a partial settings update for one bridge and reports the outcome as a Result3. The five
 * optional values go into a BridgeSettings, which is wrapped in a BridgeSettingsRequest and passed
 * to the repository with the bridge id. Every exception becomes a Failure, including the
 * HttpException raised for a non-2xx response, so the caller never has to catch anything.
 */
package com.lornelix.core.use_case.api.bridge_settings

import com.lornelix.core.api.device.bridge.BridgeMetricsRepositoryImpl
import com.lornelix.core.api.device.bridge.BridgeMonitorApi
import com.lornelix.core.api.device.bridge.BridgeMonitorRepository
import com.lornelix.core.model.bridge.Bandwidth
import com.lornelix.core.model.bridge.BridgeSettings
import com.lornelix.core.model.bridge.LocalDisplay
import com.lornelix.core.model.device.bridge.BridgeSettingsRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The api argument is only used to build the default repository, so it goes unused when a
 * repository is passed in.
 */
class UpdateBridgeSettingsUseCase(
	api: BridgeMonitorApi = ApiClient.retrofit.create(BridgeMonitorApi::class.java),
	private val repository: BridgeMonitorRepository = BridgeMetricsRepositoryImpl(api),
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
	/**
	 * Only the settings that are passed in are put into the request; every parameter left null is
	 * sent as null in the settings. A refused change (a status other than 2xx) is a Failure.
	 */
	suspend operator fun invoke(
		id: String,
		bandwidth: Bandwidth? = null,
		rtspEnabled: Boolean? = null,
		rtspAuth: Boolean? = null,
		localDisplay: LocalDisplay? = null,
		timeZone: String? = null
	): Result3<Throwable> = withContext(dispatcher) {
		try {
			val settings = BridgeSettings(
				bandwidth = bandwidth,
				bridgeRtspEnabled = rtspEnabled,
				bridgeRtspAuth = rtspAuth,
				localDisplay = localDisplay,
				timeZone = timeZone
			)
			val request: BridgeSettingsRequest = BridgeSettingsRequest(data = settings)
			val response = repository.updateBridgeSettings(id, request)
			// Throwing here sends a refused change through the same catch as a network error, so
			// both reach the caller as a Failure that carries the cause.
			if (!response.isSuccessful) throw HttpException(response)
			// The response body is never read, so success carries no data.
			Result3.Success
		} catch (e: Throwable) {
			Result3.Failure(e)
		}
	}
}
