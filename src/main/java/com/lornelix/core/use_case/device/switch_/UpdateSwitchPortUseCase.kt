/*
 * Turns one port of a switch on or off on the injected dispatcher, IO by default, and reports the
 * outcome as a Result3 value instead of throwing.
 */
package com.lornelix.core.use_case.device.switch_

import com.lornelix.core.api.device.SwitchApi
import com.lornelix.core.api.device.SwitchQueries
import com.lornelix.core.api.device.SwitchRepositoryV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Update switch port
 */
class UpdateSwitchPortUseCase(
    api: SwitchApi = ApiClient.retrofit.create(SwitchApi::class.java),
    private val repository: SwitchQueries = SwitchRepositoryV3(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(
        switchId: String,
        portId: String,
        enabled: Boolean,
    ): Result3<Exception> = withContext(dispatcher) {
        // Any Exception raised by the repository call is caught and returned as Failure; the
        // call's return value is ignored, so Success only means it did not throw.
        try {
            repository.setSwitchPortEnabled(switchId, portId, enabled)
            Result3.Success
        } catch (e: Exception) {
            Result3.Failure(e)
        }
    }
}
