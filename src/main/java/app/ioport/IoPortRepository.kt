/*
 * Forwards every IO-port call directly to IOPortsApi, reordering arguments to the API's port-first
 * order and joining includes for listing; API responses and exceptions pass through unchanged.
 */
package app.ioport

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortRequest
import com.lornelix.core.model.io.IOPortStatusRequest
import okhttp3.ResponseBody
import retrofit2.Response

internal class IoPortRepository(
    private val api: IOPortsApi,
) : IOPortsRepository {

    override suspend fun updateIOPortStatus(
        accountId: String,
        ioPortId: String,
        request: IOPortStatusRequest,
    ): Response<ResponseBody> {
        // Both ids are Strings, so swapping them here would still compile but would send the wrong
        // value in each position.
        return api.updateIOPortStatus(ioPortId, accountId, request)
    }

    override suspend fun updateIOPort(
        accountId: String,
        ioPortId: String,
        request: IOPortRequest,
    ): Response<ResponseBody> {
        return api.updateIOPort(ioPortId, accountId, request)
    }

    override suspend fun listPorts(
        accountId: String,
        limit: Int?,
        pageToken: String?,
        include: List<IOPort.Include>?,
    ): PagedResponse<IOPort> {
        // Example: includes with values a and b become "a,b"; a null list stays null, and an empty
        // list becomes an empty string.
        return api.listPorts(
            accountId = accountId,
            limit = limit,
            pageToken = pageToken,
            // The API expects the includes as one comma-separated value
            include = include?.joinToString(
                separator = ",",
            ) { it.value },
        )
    }
}
