/*
 * Fetches a camera's metrics from the legacy /g/metric/camera endpoint as raw JSON and turns that
 * JSON into a CameraMetricsResponse. The Retrofit service is built once per client, on an OkHttp
 * client that carries the cookie interceptor.
 */
package com.lornelix.core.network_manager.metrics

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.lornelix.core.model.metric.CameraMetricsDeserializer
import com.lornelix.core.model.metric.CameraMetricsResponse
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network.SetCookiesInterceptor
import com.lornelix.core.network_manager.OkHttpClientFactory
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The legacy (/g/) metric call: a camera's "core" rows, read by CameraMetricsDeserializer. */
class VMSMetricsAPIClient(networkManager: RetrofitProvider) {

    private val service: Service = networkManager
        .getOrCreateRetrofit(OkHttpClientFactory(60000).builder.addInterceptor(SetCookiesInterceptor()).build())
        .create(Service::class.java)

    /**
     * This Gson has one adapter registered, so fromJson with CameraMetricsResponse sends the whole
     * object through CameraMetricsDeserializer.
     */
    private val gson = GsonBuilder().registerTypeAdapter(CameraMetricsResponse::class.java, CameraMetricsDeserializer()).create()

    /**
     * A parse error thrown inside map reaches the subscriber as the Single's error.
     */
    fun getCameraMetrics(cameraId: String): Single<CameraMetricsResponse> =
        service.getCameraMetrics(cameraId).map { gson.fromJson(it, CameraMetricsResponse::class.java) }

    interface Service {
        @GET("/g/metric/camera")
        fun getCameraMetrics(@Query("id") cameraId: String): Single<JsonObject>
    }
}
