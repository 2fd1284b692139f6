/*
 * Wraps the camera calls of the settings screens in RxJava types over a Retrofit service built
 * once per instance. getSnapshot turns the raw JPEG body of the live-image call into a Bitmap.
 * updateCameraSettings turns one changed CameraSettingValue into a DeviceUpdateRequest: name,
 * timezone and tags become top-level fields, and everything else goes into a SettingsRequest. The
 * request is then posted to /g/device. Reading, deleting and updating a camera all use that same
 * path and differ only in the HTTP method.
 */
package com.lornelix.camera_settings.api

import android.graphics.BitmapFactory
import com.google.gson.annotations.SerializedName
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.CameraIOOutputState
import com.lornelix.core.model.camera.Snapshot
import com.lornelix.core.model.camera.dewarp.DewarpConfig
import com.lornelix.core.model.camera.request.CameraSettingValue
import com.lornelix.core.model.camera.request.SettingsRequest
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network.SetCookiesInterceptor
import com.lornelix.core.network_manager.OkHttpClientFactory
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The legacy (/g/) camera calls of the camera settings screens, and the camera's live image. */
class VMSCameraAPIClient(networkManager: RetrofitProvider) {

    /**
     * Built once per client instance and shared by every call below.
     */
    private val service: Service = networkManager
        .getOrCreateRetrofit(OkHttpClientFactory(60000).builder.addInterceptor(SetCookiesInterceptor()).build())
        .create(Service::class.java)

    fun getCamera(cameraId: String): Single<Camera> = service.getCamera(cameraId)

    /**
     * body.use closes the response body after decoding, even when decoding throws. If
     * BitmapFactory cannot decode the bytes and returns null, an IllegalStateException is thrown,
     * so the Single ends in an error rather than emitting a Snapshot without an image.
     */
    fun getSnapshot(cameraId: String): Single<Snapshot> = service.getLiveImage(cameraId).map { body ->
        body.use { Snapshot(BitmapFactory.decodeStream(it.byteStream()) ?: throw IllegalStateException("No image for $cameraId")) }
    }

    /**
     * Returns the user list exactly as parsed, as nested lists of untyped values.
     */
    fun getAllUsers(): Single<ArrayList<ArrayList<Any>>> = service.getUsers()

    fun deleteCamera(cameraId: String): Completable = service.deleteCamera(cameraId)

    /**
     * fromCallable defers building the request until subscription. An unsupported setting's
     * IllegalArgumentException therefore arrives as the Completable's error instead of being
     * thrown by this call.
     */
    fun updateCameraSettings(cameraId: String, value: CameraSettingValue): Completable =
        Single.fromCallable { request(cameraId, value) }.flatMapCompletable { service.updateCamera(it) }

    /** The legacy device update carrying the one changed value (its new value, else its current one). */
    private fun request(id: String, v: CameraSettingValue): DeviceUpdateRequest {
        // A fresh SettingsRequest is made for each update. Only the field for the one value is
        // set, and the rest keep their defaults.
        val s = SettingsRequest()
        // Name, timezone and tags are not settings fields. They are held here and passed to
        // DeviceUpdateRequest as top-level fields.
        var name: String? = null
        var timezone: String? = null
        var tags: Array<String>? = null
        // Most branches send newValue, falling back to currentValue when newValue is null. For
        // example, a Name whose newValue is null sends its currentValue as name.
        when (v) {
            is CameraSettingValue.Enabled -> s.enabled = v.newValue ?: v.currentValue
            is CameraSettingValue.Name -> name = v.newValue ?: v.currentValue
            is CameraSettingValue.TimeZone -> timezone = v.newValue ?: v.currentValue
            is CameraSettingValue.Tags -> tags = v.newValue ?: v.currentValue
            is CameraSettingValue.Username -> s.username = v.newValue ?: v.currentValue
            is CameraSettingValue.Password -> {
                // A password change also sends the camera's current username alongside it.
                s.password = v.newValue ?: v.currentValue
                s.username = v.currentUsername
            }
            is CameraSettingValue.Notes -> s.notes = v.newValue ?: v.currentValue
            is CameraSettingValue.CloudRetention -> s.cloudSetting = v.newValue ?: v.currentValue
            is CameraSettingValue.CloudPreviewOnlyEnabled -> s.previewOnlyCloudRetention = v.newValue ?: v.currentValue
            is CameraSettingValue.PreviewResolution -> s.previewResolution = v.newValue ?: v.currentValue
            is CameraSettingValue.PreviewTransmitMode -> s.previewTransmitMode = v.newValue ?: v.currentValue
            is CameraSettingValue.PreviewAspectRatio -> s.previewAspectRatio = v.newValue ?: v.currentValue
            is CameraSettingValue.PreviewQuality -> s.previewQuality = v.newValue ?: v.currentValue
            is CameraSettingValue.PreviewUpdateRate -> s.previewUpdateRate = v.newValue ?: v.currentValue
            is CameraSettingValue.VideoResolution -> s.videoResolution = v.newValue ?: v.currentValue
            is CameraSettingValue.VideoTransmitMode -> s.videoTransmitMode = v.newValue ?: v.currentValue
            is CameraSettingValue.VideoQuality -> s.videoQuality = v.newValue ?: v.currentValue
            is CameraSettingValue.VideoCaptureMode -> s.videoCaptureMode = v.newValue ?: v.currentValue
            is CameraSettingValue.VideoBitrate -> s.videoBitrate = v.newValue ?: v.currentValue
            is CameraSettingValue.AudioEnabled -> s.audioEnabled = v.newValue ?: v.currentValue
            is CameraSettingValue.SiteName -> s.siteName = v.newValue ?: v.currentValue
            is CameraSettingValue.Scene -> s.scene = v.newValue ?: v.currentValue
            is CameraSettingValue.StreetAddress -> s.streetAddress = v.newValue ?: v.currentValue
            is CameraSettingValue.Floor -> s.floor = v.newValue ?: v.currentValue
            is CameraSettingValue.Latitude -> s.latitude = v.newValue ?: v.currentValue
            is CameraSettingValue.Longitude -> s.longitude = v.newValue ?: v.currentValue
            is CameraSettingValue.Azimuth -> s.azimuth = v.newValue ?: v.currentValue
            is CameraSettingValue.Range -> s.range = v.newValue ?: v.currentValue
            is CameraSettingValue.Orientation -> s.dewarpConfig = DewarpConfig(v.newValue ?: v.currentValue)
            is CameraSettingValue.Viewports -> s.dewarpComposites = v.newValue
            is CameraSettingValue.CameraIOOutputTest -> s.outputState = mapOf(v.name to CameraIOOutputState.CameraIOState(v.state))
            is CameraSettingValue.CameraIO -> {
                // A type of exactly "output" fills outputConfig. Any other string, including
                // another casing, fills inputConfig.
                if (v.type == "output") s.outputConfig = v.newValue else s.inputConfig = v.newValue
                // The alert, schedule, throttle and notification fields are sent for both input
                // and output configurations.
                s.alerts = v.addedAlerts
                s.schedules = v.newSchedules
                s.alertThrottleTypes = v.alertThrottleTypes
                s.alertThrottleSeconds = v.alertThrottleSeconds
                s.alertThrottleHourLimits = v.alertThrottleHourLimits
                s.alertNotifications = v.chosenAlertUsers
                s.alertModes = v.chosenAlertModes
            }
            else -> throw IllegalArgumentException("Not a camera setting the service takes: ${v::class.java.simpleName}")
        }
        // The id passed in becomes the request's id. Any of name, timezone or tags that the branch
        // above did not set stays null.
        return DeviceUpdateRequest(id, name, timezone, tags, s)
    }

    class DeviceUpdateRequest(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("timezone") val timezone: String?,
        @SerializedName("tags") val tags: Array<String>?,
        @SerializedName("settings") val settings: SettingsRequest,
    )

    /**
     * GET, POST and DELETE share /g/device. GET and DELETE take the id as a query parameter, while
     * POST carries it in the JSON body.
     */
    interface Service {
        @GET("/g/device")
        fun getCamera(@Query("id") cameraId: String): Single<Camera>

        @POST("/g/device")
        fun updateCamera(@Body request: DeviceUpdateRequest): Completable

        @DELETE("/g/device")
        fun deleteCamera(@Query("id") cameraId: String): Completable

        @GET("/g/user/list")
        fun getUsers(): Single<ArrayList<ArrayList<Any>>>

        /**
         * The live image comes from the /api/v3.0 path rather than /g/. It is returned as a raw
         * ResponseBody, which getSnapshot must decode and close.
         */
        @GET("/api/v3.0/media/liveImage.jpeg")
        fun getLiveImage(@Query("deviceId") cameraId: String): Single<ResponseBody>
    }
}
