/*
 * Builds a Retrofit service once, when the client is constructed, on an OkHttp client that adds
 * SetCookiesInterceptor. getBridge then asks GET /g/device with the bridge id as the id query
 * parameter. The answer comes back as a Single of Bridge.
 */
package com.lornelix.bridge_settings.api

import com.lornelix.core.model.bridge.Bridge
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network.SetCookiesInterceptor
import com.lornelix.core.network_manager.OkHttpClientFactory
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The legacy (/g/) bridge call: one bridge as a device. */
class VMSBridgeAPIClient(networkManager: RetrofitProvider) {

    /**
     * Every call made through this client shares the one service and its OkHttp client.
     */
    private val service: Service = networkManager
        .getOrCreateRetrofit(OkHttpClientFactory(60000).builder.addInterceptor(SetCookiesInterceptor()).build())
        .create(Service::class.java)

    fun getBridge(bridgeId: String): Single<Bridge> = service.getBridge(bridgeId)

    interface Service {
        @GET("/g/device")
        fun getBridge(@Query("id") bridgeId: String): Single<Bridge>
    }
}
