/*
 * Declares the I/O port operations the use cases call. The two update calls return the raw
 * Retrofit Response, leaving the status check to callers.
 */
package app.ioport

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortRequest
import com.lornelix.core.model.io.IOPortStatusRequest
import okhttp3.ResponseBody
import retrofit2.Response

/** The I/O ports of a device, as the use cases reach them. */
interface IOPortsRepository {

    /**
     * accountId comes before ioPortId here, the reverse of IOPortsApi, so an implementation must
     * reorder them when forwarding.
     */
    suspend fun updateIOPortStatus(
        accountId: String,
        ioPortId: String,
        request: IOPortStatusRequest,
    ): Response<ResponseBody>

    suspend fun updateIOPort(
        accountId: String,
        ioPortId: String,
        request: IOPortRequest,
    ): Response<ResponseBody>

    /**
     * Only accountId is required; limit, pageToken and include all default to null.
     */
    suspend fun listPorts(
        accountId: String,
        limit: Int? = null,
        pageToken: String? = null,
        include: List<IOPort.Include>? = null,
    ): PagedResponse<IOPort>
}
