/*
 * Fetches a device's I/O ports on the given dispatcher, which is IO by default, and wraps the
 * outcome in Result2. Any thrown Exception becomes an Error value instead of propagating to the
 * caller.
 */
package com.lornelix.core.use_case.api.io

import com.lornelix.core.model.io.IOPort
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import app.ioport.IOPortsApi
import app.ioport.IOPortsRepository
import app.ioport.IoPortRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.create

class GetIOPortsUseCase(
    api: IOPortsApi = ApiClient.retrofit.create(),
    private val ioPortsRepository: IOPortsRepository = IoPortRepository(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(deviceId: String): Result2<List<IOPort>, Exception> =
        withContext(dispatcher) {
            try {
                // The repository is called once, with deviceId sent as accountId, limit set to
                // PAGE_SIZE and every IOPort.Include entry requested. No later pages are fetched.
                Result2.Success(
                    ioPortsRepository.listPorts(
                        accountId = deviceId,
                        limit = PAGE_SIZE,
                        include = IOPort.Include.entries
                    ).results
                )
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }

    companion object {
        /**
         * The limit sent with that single listPorts call.
         */
        const val PAGE_SIZE = 8
    }
}
