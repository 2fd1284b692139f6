/*
 * Loads a bridge and its settings by id as two parallel requests on the dispatcher, then merges
 * them into BridgeDetails. Each request yields a SimpleState. If either one fails, the first Error
 * in request order is returned unchanged. Otherwise both Success payloads are cast to their models
 * and wrapped in one Success.
 */
package com.lornelix.core.use_case.device.bridge

import com.lornelix.core.model.bridge.BridgeDetails
import com.lornelix.core.model.bridge.BridgeSettingsResponse
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.use_case.api.bridge.GetBridgeUseCase
import com.lornelix.core.use_case.api.bridge_settings.GetBridgeSettingsUseCase
import com.lornelix.core.util.SimpleState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class GetBridgeDetailsUseCase(
    private val getBridgeUseCase: GetBridgeUseCase = GetBridgeUseCase(),
    private val getBridgeSettingsUseCase: GetBridgeSettingsUseCase = GetBridgeSettingsUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(bridgeId: String): SimpleState<BridgeDetails, Exception> =
        withContext(dispatcher) {
            // Launch both requests concurrently.
            val bridgeDeferred = async {
                // The bridge request passes the include set from defaultIncludes.
                getBridgeUseCase(
                    bridgeId,
                    includes = defaultIncludes
                )
            }
            val settingsDeferred = async { getBridgeSettingsUseCase.fetchSettings(bridgeId) }

            // Wait for both responses.
            val responses = listOf(
                bridgeDeferred,
                settingsDeferred
            ).awaitAll()

            // Check if any request returned an error.
            val firstError = responses
                .filterIsInstance<SimpleState.Error<Exception>>()
                .firstOrNull()
            // Filtering keeps list order, so when both requests fail only the bridge error is
            // returned. Its stack trace is printed first.
            if (firstError != null) {
                firstError.error.printStackTrace()
                return@withContext firstError
            }

            // Indexes follow the listOf order: 0 is the bridge and 1 the settings. A Success whose
            // data has another type throws ClassCastException here.
            val bridgeResponse = (responses[0] as SimpleState.Success<Any>).data as Bridge
            val settingsResponse = (responses[1] as SimpleState.Success<Any>).data as BridgeSettingsResponse
            return@withContext SimpleState.Success(
                BridgeDetails(
                    bridgeResponse,
                    settingsResponse
                )
            )
        }


    companion object {
        /**
         * This is the include set sent with every bridge request made by this use case.
         */
        val defaultIncludes = listOf(
            Bridge.Include.NOTES,
            Bridge.Include.STATUS,
            Bridge.Include.NETWORK_INFO,
            Bridge.Include.DEVICE_INFO,
            Bridge.Include.EFFECTIVE_PERMISSIONS
        )
    }
}
