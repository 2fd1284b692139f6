/*
 * Fetches one switch on the injected dispatcher, IO by default, asking the repository to include
 * its status and ports, and turns a failed request into null rather than a thrown error.
 */
package com.lornelix.core.use_case.device.switch_

import com.lornelix.core.api.device.SwitchApi
import com.lornelix.core.api.device.SwitchQueries
import com.lornelix.core.api.device.SwitchRepositoryV3
import com.lornelix.core.model.device.Switch
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a switch including its status and ports; null when the request fails.
 */
class GetSwitchUseCase(
    api: SwitchApi = ApiClient.retrofit.create(SwitchApi::class.java),
    private val repository: SwitchQueries = SwitchRepositoryV3(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        switchId: String,
    ): Switch? = withContext(dispatcher) {
        // getOrNull gives null for a failed result, and the safe call then skips body(), so
        // callers get null both on failure and when the response has no body.
        repository.getSwitch(switchId, defaultIncludes)!!.getOrNull()?.body()
    }

    companion object {
        /**
         * Kept in the companion so every call asks for the same two includes.
         */
        private val defaultIncludes = listOf(
            Switch.Include.STATUS,
            Switch.Include.PORTS,
        )
    }
}
