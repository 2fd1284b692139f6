package app.ioport

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortRequest
import com.lornelix.core.model.io.IOPortStatusRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The I/O ports of a device (a camera's inputs and outputs): list them, change one, set an
 * output's state.
 */
interface IOPortsApi {

    @GET("/api/v3.0/ioPorts")
    suspend fun listPorts(
        @Query("deviceId__in") accountId: String,
        @Query("pageSize") limit: Int?,
        @Query("pageToken") pageToken: String?,
        @Query("include") include: String?,
    ): PagedResponse<IOPort>

    @PATCH("/api/v3.0/ioPorts/{ioPortId}")
    suspend fun updateIOPort(
        // Retrofit takes no @Path after a @Query, so the port id comes first.
        @Path("ioPortId") ioPortId: String,
        @Query("deviceId") accountId: String,
        @Body request: IOPortRequest,
    ): Response<ResponseBody>

    @PATCH("/api/v3.0/ioPorts/{ioPortId}/status")
    suspend fun updateIOPortStatus(
        // Retrofit takes no @Path after a @Query, so the port id comes first.
        @Path("ioPortId") ioPortId: String,
        @Query("deviceId") accountId: String,
        @Body request: IOPortStatusRequest,
    ): Response<ResponseBody>
}
