/*
 * Sends a new state for one device I/O port through the repository on the given dispatcher. The
 * outcome is reported as a CallState: Idle once the call returns, or Failure carrying the caught
 * exception.
 */
package com.lornelix.core.use_case.api.io

import com.lornelix.core.model.io.IOPortStatus
import com.lornelix.core.model.io.IOPortStatusRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.CallState
import app.ioport.IOPortsApi
import app.ioport.IOPortsRepository
import app.ioport.IoPortRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.create

class UpdateIOPortStatusUseCase(
    ioPortsAPIV3: IOPortsApi = ApiClient.retrofit.create(),
    private val ioPortsRepository: IOPortsRepository = IoPortRepository(ioPortsAPIV3),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend operator fun invoke(
        deviceId: String,
        portId: String,
        state: IOPortStatus.IOPortState
    ): CallState<Exception> = withContext(dispatcher) {
        try {
            // Only the state is set; it is wrapped in an IOPortStatus inside the request body.
            val body = IOPortStatusRequest(
                status = IOPortStatus(state = state)
            )
            // deviceId is sent as accountId. The return value is not inspected, so only a thrown
            // exception leads to Failure.
            ioPortsRepository.updateIOPortStatus(
                accountId = deviceId,
                ioPortId = portId,
                request = body
            )
            CallState.Idle
        } catch (e: java.lang.Exception) {
            CallState.Failure(e)
        }
    }

}
