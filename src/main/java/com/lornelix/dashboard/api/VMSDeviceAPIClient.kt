/*
 * Wraps a Retrofit service for device, managed-switch, bridge, camera and feedback calls, turning
 * plain arguments into request objects and returning the service's Single or Completable as is.
 * The Retrofit instance and the service are built once, when the client is constructed from the
 * provider passed in. Nothing is subscribed here, so no request is sent until the caller
 * subscribes.
 */
package com.lornelix.dashboard.api

import com.lornelix.core.model.bridge.request.AddBridgeRequest
import com.lornelix.core.model.bridge.request.AddCameraRequest
import com.lornelix.core.model.bridge.request.AddCameraSettingsRequest
import com.lornelix.core.model.device.Device
import com.lornelix.core.model.feedback.FeedbackRequest
import com.lornelix.core.model.managedswitch.ManagedSwitch
import com.lornelix.core.model.managedswitch.ManagedSwitchPortRequest
import com.lornelix.core.model.managedswitch.ManagedSwitchRequest
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network.SetCookiesInterceptor
import com.lornelix.core.network_manager.OkHttpClientFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import retrofit2.Retrofit

class VMSDeviceAPIClient(networkManager: RetrofitProvider) {

    /**
     * The client is built with OkHttpClientFactory(60000); how that value is used is decided by
     * the factory. The session's cookies go with each call (the legacy calls need them).
     */
    private val vmsRetrofitClient: Retrofit = networkManager.getOrCreateRetrofit(OkHttpClientFactory(60000).builder.addInterceptor(SetCookiesInterceptor()).build())
    private val vmsDeviceAPIService: VMSDeviceAPIService = vmsRetrofitClient.create(VMSDeviceAPIService::class.java)

    fun getDevicesList(): Single<Array<Device>> {
        return vmsDeviceAPIService.getDevicesList()
    }

    fun getManagedSwitchList(): Single<Array<ManagedSwitch>> {
        return vmsDeviceAPIService.getManagedSwitchList()
    }

    fun deleteDevice(deviceId: String): Completable {
        return vmsDeviceAPIService.deleteDevice(deviceId)
    }

    fun getDevicesAndSwitches(): Single<Pair<Array<Device>, Array<ManagedSwitch>>> {
        // Each list falls back to an empty array on error before zipWith pairs them, so a failure
        // of one request yields an empty side instead of failing the pair; for example, if the
        // switch call fails, the result is (devices, []).
        return getDevicesList().onErrorReturn { arrayOf() }.zipWith(getManagedSwitchList().onErrorReturn { arrayOf() })
    }

    // Managed Switch
    fun getManagedSwitch(guid: String): Single<ManagedSwitch> {
        return vmsDeviceAPIService.getManagedSwitch(guid)
    }

    fun setManagedSwitchPortEnabled(managedSwitch: ManagedSwitch, portIndex: String, enable: Boolean): Completable {
        // Sends a single port per call; enable picks the ENABLE or DISABLE command in the same
        // request shape that rebootManagedSwitch uses.
        return vmsDeviceAPIService.postManagedSwitchPort(ManagedSwitchPortRequest(managedSwitch.guid, arrayOf(portIndex), if (enable) ManagedSwitchPortRequest.CommandType.ENABLE else ManagedSwitchPortRequest.CommandType.DISABLE))
    }

    fun rebootManagedSwitch(managedSwitch: ManagedSwitch, allPorts: Boolean): Completable {
        // With allPorts, every port index of the switch is sent, and the !! throws if any index is
        // null; otherwise an empty index array goes with the REBOOT command.
        val portIndexes = if (allPorts) {
            managedSwitch.ports.map { it.index!! }.toTypedArray()
        } else {
            arrayOf()
        }
        return vmsDeviceAPIService.postManagedSwitchPort(ManagedSwitchPortRequest(managedSwitch.guid, portIndexes, ManagedSwitchPortRequest.CommandType.REBOOT))
    }

    fun updateManagedSwitch(managedSwitch: ManagedSwitch, name: String): Completable {
        return vmsDeviceAPIService.postManagedSwitch(ManagedSwitchRequest(managedSwitch.guid, name))
    }

    fun addBridge(name: String, connectId: String): Completable {
        return vmsDeviceAPIService.addBridge(AddBridgeRequest(name, connectId))
    }

    fun addRtspCamera(name: String, bridgeId: String,
                      username: String?, password: String?,
                      rtspIpAddress: String, rtspPort: String,
                      rtspVideoResource: String?, rtspPreviewResource: String?): Completable {
        // The bridge id, credentials, RTSP address, port and resources go positionally into
        // AddCameraSettingsRequest, so their order must match its constructor.
        return vmsDeviceAPIService.addCamera(AddCameraRequest(name, AddCameraSettingsRequest(bridgeId, username, password, rtspIpAddress, rtspPort, rtspVideoResource, rtspPreviewResource)))
    }

    fun requestCameraSupport(title: String, message: String): Completable {
        return vmsDeviceAPIService.submitFeedback(FeedbackRequest(title, message))
    }

    fun addAvailableCamera(name: String, bridgeId: String, username: String?, password: String?,
                           guid: String, cloudRetentionDays: Int,
                           maxPremiseRetentionDays: Int?, scene: String?, tags: Array<String>): Completable {
        // Named arguments map guid to cameraId, maxPremiseRetentionDays to mpr and
        // cloudRetentionDays to maxCloudRetentionDays; settings not named here take the
        // constructor's defaults.
        val settings = AddCameraSettingsRequest(
            bridgeGuid = bridgeId,
            username = username,
            password = password,
            cameraId = guid,
            mpr = maxPremiseRetentionDays,
            maxCloudRetentionDays = cloudRetentionDays,
            scene = scene
        )

        return vmsDeviceAPIService.addCamera(AddCameraRequest(name, settings, tags))
    }
}
