/*
 * Deletes one port from a switch on the injected dispatcher, IO by default, and reports the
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
 * The defaults build a repository over a SwitchApi from the shared Retrofit client, and callers
 * can pass their own repository or dispatcher instead.
 */
class UpdateSwitchUseCase(
    api: SwitchApi = ApiClient.retrofit.create(SwitchApi::class.java),
    private val repository: SwitchQueries = SwitchRepositoryV3(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        switchId: String,
        portId: String,
    ): Result3<Exception> = withContext(dispatcher) {
        // Success only means deleteSwitchPort returned without throwing, and any Exception it
        // raises comes back wrapped in Failure.
        try {
            repository.deleteSwitchPort(switchId, portId)
            Result3.Success
        } catch (e: Exception) {
            Result3.Failure(e)
        }
    }
}
