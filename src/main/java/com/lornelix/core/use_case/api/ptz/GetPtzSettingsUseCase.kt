package com.lornelix.core.use_case.api.ptz

import com.lornelix.core.api.ptz.repository.PtzRepository
import com.lornelix.core.api.ptz.repository.PtzRepositoryV3
import com.lornelix.core.model.ptz.PtzSettings
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ptzapi.PtzApi

/**
 * This use-case is used to fetch ptz settings of a camera based on assetId
 */
class GetPtzSettingsUseCase(
    ptzAPIV3: PtzApi = ApiClient.retrofit.create(PtzApi::class.java),
    private val ptzRepository: PtzRepository = PtzRepositoryV3(ptzAPIV3),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Used to fetch the ptz settings
     *
     * @param cameraAssetId: assetId of camera
     * @return PtzSettings: returns ptz settings, or null on failure
     */
    suspend fun fetchSettings(
        cameraAssetId: String,
    ): PtzSettings? = withContext(dispatcher) {
        // getOrNull turns any failed result into null, so callers cannot tell a missing camera
        // from a network error; the repository call runs on the injected dispatcher, IO by
        // default.
        ptzRepository.getPtzSettings(cameraAssetId)?.getOrNull()
    }
}
