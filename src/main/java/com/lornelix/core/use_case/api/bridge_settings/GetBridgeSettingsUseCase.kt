/*
 * Fetches the bridge settings for one device on the injected dispatcher and returns the
 * repository's response unchanged, wrapped in Result2.
 */
package com.lornelix.core.use_case.api.bridge_settings

import com.lornelix.core.api.device.bridge.BridgeMetricsRepositoryImpl
import com.lornelix.core.api.device.bridge.BridgeMonitorApi
import com.lornelix.core.api.device.bridge.BridgeMonitorRepository
import com.lornelix.core.model.bridge.BridgeSettingsResponse
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The api argument only builds the default repository and goes unused if a repository is supplied.
 */
class GetBridgeSettingsUseCase(
    api: BridgeMonitorApi = ApiClient.retrofit.create(BridgeMonitorApi::class.java),
    private val repository: BridgeMonitorRepository = BridgeMetricsRepositoryImpl(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        deviceId: String,
    ): Result2<BridgeSettingsResponse, Exception> = withContext(dispatcher) {
        return@withContext try {
            // Any Exception from the repository becomes Result2.Error instead of reaching the
            // caller.
            Result2.Success(repository.getBridgeSettings(deviceId))
        } catch (e: Exception) {
            Result2.Error(e)
        }
    }
}
