package ptzapi

import com.lornelix.core.model.ptz.PtzPayload
import com.lornelix.core.model.ptz.PtzSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The cloud's PTZ endpoints of a camera: its settings (presets) and moving it.
 */
interface PtzApi {
    @GET("/api/v3.0/cameras/{cameraId}/ptz/settings")
    suspend fun getPtzSettings(@Path("cameraId") cameraId: String): PtzSettings

    @PUT("/api/v3.0/cameras/{cameraId}/ptz/position")
    suspend fun setPtzSettings(@Path("cameraId") cameraId: String, @Body payload: PtzPayload)
}
