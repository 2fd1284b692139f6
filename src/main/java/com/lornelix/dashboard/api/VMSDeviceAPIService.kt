/*
 * Retrofit declarations of the device, managed switch and feedback endpoints under /g/. Each call
 * returns an RxJava Single when a body is fetched, or a Completable when only success matters.
 * With Retrofit's RxJava adapter, no request is sent until the result is subscribed to.
 */
package com.lornelix.dashboard.api

import com.lornelix.core.model.bridge.request.AddBridgeRequest
import com.lornelix.core.model.bridge.request.AddCameraRequest
import com.lornelix.core.model.device.Device
import com.lornelix.core.model.feedback.FeedbackRequest
import com.lornelix.core.model.managedswitch.ManagedSwitch
import com.lornelix.core.model.managedswitch.ManagedSwitchPortRequest
import com.lornelix.core.model.managedswitch.ManagedSwitchRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/** The legacy (/g/) device calls of VMSDeviceAPIClient. */
interface VMSDeviceAPIService {
    @GET("/g/device/list")
    fun getDevicesList(): Single<Array<Device>>

    @GET("/g/managed_switch/list")
    fun getManagedSwitchList(): Single<Array<ManagedSwitch>>

    /**
     * The device id is sent in the query string as id, not in a body.
     */
    @DELETE("/g/device")
    fun deleteDevice(@Query("id") deviceId: String): Completable

    @GET("/g/managed_switch")
    fun getManagedSwitch(@Query("guid") guid: String): Single<ManagedSwitch>

    @POST("/g/managed_switch/port")
    fun postManagedSwitchPort(@Body request: ManagedSwitchPortRequest): Completable

    @POST("/g/managed_switch")
    fun postManagedSwitch(@Body request: ManagedSwitchRequest): Completable

    /**
     * addBridge and addCamera use the same PUT /g/device endpoint and differ only in the request
     * body type that is serialized.
     */
    @PUT("/g/device")
    fun addBridge(@Body request: AddBridgeRequest): Completable

    @PUT("/g/device")
    fun addCamera(@Body request: AddCameraRequest): Completable

    @POST("/g/feedback")
    fun submitFeedback(@Body request: FeedbackRequest): Completable
}
