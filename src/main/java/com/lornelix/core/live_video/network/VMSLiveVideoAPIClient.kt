/*
 * Holds one Retrofit service for the legacy device endpoint. Both calls go to /g/device: a GET
 * reads a camera, and a POST with a JSON body writes changes to it.
 */
package com.lornelix.core.live_video.network

import com.lornelix.core.model.camera.Camera
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network.SetCookiesInterceptor
import com.lornelix.core.network_manager.OkHttpClientFactory
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The legacy (/g/) camera calls of the historical video screen: a camera's settings and switching an output. */
class VMSLiveVideoAPIClient(networkManager: RetrofitProvider) {

    interface Service {
        /**
         * The camera is picked by the "id" query parameter.
         */
        @GET("/g/device")
        fun getCamera(@Query("id") cameraId: String): Single<Camera>

        /**
         * The caller builds the JSON body; the service sends it unchanged.
         */
        @POST("/g/device")
        fun updateCamera(@Body request: JsonObject): Completable
    }

    /**
     * Built once per client; the OkHttp client gets a SetCookiesInterceptor before Retrofit is
     * created.
     */
    private val service: Service = networkManager
        .getOrCreateRetrofit(OkHttpClientFactory(60000).builder.addInterceptor(SetCookiesInterceptor()).build())
        .create(Service::class.java)

    fun getCamera(cameraId: String): Single<Camera> = service.getCamera(cameraId)

    /**
     * A Completable carries only success or failure and decodes no response body.
     */
    fun updateCamera(request: JsonObject): Completable = service.updateCamera(request)
}
