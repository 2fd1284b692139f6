package com.lornelix.core.live_video.network

import com.lornelix.core.network.HttpClients
import com.lornelix.core.util.CoreHolder
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The legacy full-resolution image of a camera at a moment (/asset/asset/image.jpeg), for snapshots. */
class VMSSnapshotAPIClient {

    interface Service {
        @GET("/asset/asset/image.jpeg")
        fun getSnapshot(
            @Header("Cookie") cookie: String,
            @Query("id") cameraId: String,
            @Query("timestamp") timestamp: String,
            @Query("asset_class") assetClass: String = "all"
        ): Single<ResponseBody>
    }

    private val service: Service = CoreHolder.holder.networkManager
        .getOrCreateRetrofit(HttpClients.clientBuilder.build())
        .create(Service::class.java)

    /** [timestamp] is yyyyMMddHHmmss[.SSS] in UTC; [cookie] the session's cookie string. */
    fun getSnapshot(cookie: String, cameraId: String, timestamp: String): Single<ResponseBody> =
        service.getSnapshot(cookie, cameraId, timestamp)
}
