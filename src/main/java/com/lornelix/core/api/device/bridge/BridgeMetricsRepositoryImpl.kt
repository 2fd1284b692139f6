/*
 * Adapts BridgeMonitorApi calls to the BridgeMonitorRepository interface. It joins metric targets
 * into one query value, turns a missing metrics list into an empty list, and makes missing
 * settings replies throw.
 */
package com.lornelix.core.api.device.bridge

import com.lornelix.core.model.bridge.BridgeSettingsResponse
import com.lornelix.core.model.device.bridge.BridgeMetricsData
import com.lornelix.core.model.device.bridge.BridgeMetricsTarget
import com.lornelix.core.model.device.bridge.BridgeSettingsRequest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implementation of BridgeMonitorRepository
 */
class BridgeMetricsRepositoryImpl(
    private val api: BridgeMonitorApi
) : BridgeMonitorRepository {
    /**
     * Each target adds its value, so targets with values a and b are sent as "a,b". A null list
     * sends null, and a null reply gives an empty list.
     */
    override suspend fun getMetrics(
        bridgeId: String,
        targets: List<BridgeMetricsTarget>?
    ): List<BridgeMetricsData> = api.getMetrics(
        bridgeId, targets?.joinToString(",") { it.value }
    ).orEmpty()



    /**
     * The !! turns a null reply into a NullPointerException, so callers get either settings or an
     * exception.
     */
    override suspend fun getBridgeSettings(bridgeId: String): BridgeSettingsResponse = api.getSettings(bridgeId)!!

    /**
     * Hands back the raw Response without checking its HTTP status.
     */
    override suspend fun updateBridgeSettings(
        bridgeId: String,
        request: BridgeSettingsRequest
    ): Response<ResponseBody> = api.updateSettings(bridgeId, request)!!

}
