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

/**
 * Builds its own API and repository when none are passed in, and runs the request on the IO
 * dispatcher by default.
 */
class UpdateBridgeSettingsUseCase(
	api: BridgeMonitorApi = ApiClient.retrofit.create(BridgeMonitorApi::class.java),
	private val repository: BridgeMonitorRepository = BridgeMetricsRepositoryImpl(api),
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
	/**
	 * Only the settings that are passed in are put into the request; every parameter left null is
	 * sent as null in the settings.
	 */
	suspend operator fun invoke(
		id: String,
		name: String? = null,
		bandwidth: Bandwidth? = null,
		enabled: Boolean? = null,
		autoUpdate: Boolean? = null,
		display: LocalDisplay? = null
	): Result3<Throwable> = withContext(dispatcher) {
		try {
			val settings = BridgeSettings(
				name = name,
				bandwidth = bandwidth,
				enabled = enabled,
				autoUpdate = autoUpdate,
				display = display
			)
			val request: BridgeSettingsRequest = BridgeSettingsRequest(settings = settings)
			repository.updateBridgeSettings(id, request)
			Result3.Success
		} catch (e: Throwable) {
			Result3.Failure(e)
		}
	}
}
