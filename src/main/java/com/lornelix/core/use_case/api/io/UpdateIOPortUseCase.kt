/*
 * Pushes an edited IOPort's settings to the repository on the given dispatcher. The port's fields
 * are first copied into an IOPortRequest, and the raw OkHttp response is then checked for its
 * status. Both thrown exceptions and non-success responses are folded into Result3.Failure.
 */
package com.lornelix.core.use_case.api.io

import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import app.ioport.IOPortsApi
import app.ioport.IOPortsRepository
import app.ioport.IoPortRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.create

class UpdateIOPortUseCase(
    ioPortsAPIV3: IOPortsApi = ApiClient.retrofit.create(),
    private val ioPortsRepository: IOPortsRepository = IoPortRepository(ioPortsAPIV3),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(
        deviceId: String,
        portId: String,
        port: IOPort,
    ): Result3<Exception> = withContext(dispatcher) {
        try {
            val body = IOPortRequest(
                enabled = port.enabled ?: false,
                name = port.name,
                idleCircuitState = port.idleCircuitState,
                rules = port.rules
            )
            val response = ioPortsRepository.updateIOPort(
                accountId = deviceId, ioPortId = portId, request = body
            ).raw()

            // A non-2xx status is turned into a message such as "404: Not Found", built from the
            // code and the status message.
            if (!response.isSuccessful) {
                Result3.Failure(Exception("${response.code}: ${response.message}"))
            } else {
                Result3.Success
            }

        } catch (e: Exception) {
            // Any exception raised while building the request or making the call is returned as
            // Failure rather than rethrown.
            Result3.Failure(e)
        }
    }

}
