/*
 * Wraps the Retrofit service for layouts, devices, camera power, counting analytics and audit
 * records as RxJava Single and Completable calls. The constructor builds its own Retrofit client
 * from the NetworkManager, and every method delegates to the service created from it, most as
 * direct pass-throughs. The combined calls join devices and layouts with zipWith. A failure on
 * either side is replaced by an empty collection, so the pair is still emitted. Counting requests
 * get a window that covers only today, computed when the call is made.
 */
package com.lornelix.layouts.api

import com.lornelix.core.model.device.Device
import com.lornelix.core.model.layout.AuditLayoutDataRequest
import com.lornelix.core.model.layout.AuditLayoutRequest
import com.lornelix.core.model.layout.FullLayout
import com.lornelix.core.model.layout.Layout
import com.lornelix.core.network_manager.NetworkManager
import com.lornelix.core.network_manager.OkHttpClientFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import org.joda.time.DateTime

class VMSLayoutAPIClient(
    networkManager: NetworkManager,
) {
    /**
     * Built once per instance from an OkHttpClientFactory client; the service below is created
     * from it during construction.
     */
    private val vmsRetrofitClient =
        networkManager.getClient(
            OkHttpClientFactory(60000L).builder.build(),
        )

    private val vmsLayoutAPIService = vmsRetrofitClient.create(VMSLayoutAPIService::class.java)

    fun getLayoutsList(): Single<Array<Layout>> = vmsLayoutAPIService.getLayoutsList()

    fun getLayout(id: String): Single<FullLayout> = vmsLayoutAPIService.getLayout(id)

    fun getDevices(): Single<Array<Device>> = vmsLayoutAPIService.getTags()

    /**
     * Will get tags and layouts separately and union the result
     */
    fun getDevicesAndLayouts(): Single<Pair<Array<Device>, Array<Layout>>> {
        // Each source falls back to an empty array on error, so an empty side may mean either no
        // data or a failed request.
        return getDevices()
            .onErrorReturn { arrayOf<Device>() }
            .zipWith(getLayoutsList().onErrorReturn { arrayOf<Layout>() })
    }

    /**
     * Will get tags and layouts separately and union the result
     */
    fun getDevicesAndLayouts(ids: List<String>): Single<Pair<Array<Device>, List<FullLayout>>> {
        // Any single failing layout fails getLayouts, so this overload then gets an empty list
        // even if the other ids succeeded.
        return getDevices()
            .onErrorReturn { arrayOf<Device>() }
            .zipWith(getLayouts(ids).onErrorReturn { emptyList<FullLayout>() })
    }

    /**
     * Issues one getLayout request per id and zips them, so the result keeps the order of ids and
     * a failure of any request fails the whole Single.
     */
    fun getLayouts(ids: List<String>): Single<List<FullLayout>> {
        val layoutRequests = arrayListOf<Single<FullLayout>>()
        ids.forEach { id ->
            layoutRequests.add(getLayout(id))
        }

        // The zipper receives an array of untyped results, so each element is cast back to
        // FullLayout.
        return Single.zip(
            layoutRequests
        ) { return@zip it.map { result -> result as FullLayout } }
    }

    fun getDeviceAnalyticsCounting(
        deviceId: String
    ): Single<Array<Array<Any>>> {
        // The window runs from today's midnight to one second before tomorrow's midnight in the
        // default zone, so its time parts are 000000.000 and 235959.000.
        val startTime =
            DateTime
                .now()
                .withMillisOfDay(0)
                .toString("yyyyMMddHHmmss.SSS")
        val endTime =
            DateTime
                .now()
                .plusDays(1)
                .withMillisOfDay(0)
                .minusSeconds(1)
                .toString("yyyyMMddHHmmss.SSS")
        val interval = "101"
        val enters = "in"
        val exits = "out"

        return vmsLayoutAPIService.getAnalyticsCounting(
            deviceId,
            startTime,
            endTime,
            interval,
            enters,
            exits
        )
    }

    fun updateLayout(layout: FullLayout): Completable = vmsLayoutAPIService.updateLayout(layout)

    fun createLayout(layout: FullLayout): Single<FullLayout> = vmsLayoutAPIService.createLayout(layout)

    fun postTurnOnAllCameras(cameras: List<String>): Completable = vmsLayoutAPIService.postTurnOnAllCameras(AllCamerasRequest(cameras))

    fun postTurnOffAllCameras(cameras: List<String>): Completable = vmsLayoutAPIService.postTurnOffAllCameras(AllCamerasRequest(cameras))

    fun deleteLayout(layoutId: String): Completable = vmsLayoutAPIService.deleteLayout(layoutId)

    /**
     * Only records an audit entry with action get_layout for the id; it does not fetch the layout.
     */
    fun createAuditGetLayout(layoutId: String): Completable {
        val auditRequest =
            AuditLayoutRequest(
                "get_layout",
                AuditLayoutDataRequest(layoutId),
            )
        return vmsLayoutAPIService.createAuditGetLayout(auditRequest)
    }
}
