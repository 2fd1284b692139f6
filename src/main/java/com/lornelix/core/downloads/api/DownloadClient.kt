/*
 * Wraps a Retrofit service for the download list and for new download requests, and fetches the
 * account through a separate account client.
 */
package com.lornelix.core.downloads.api

import com.lornelix.core.api.VMSAccountAPIClient
import com.lornelix.core.downloads.model.Download
import com.lornelix.core.downloads.model.DownloadRequest
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network_manager.OkHttpClientFactory
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The legacy downloads screen's client: the user's download requests (/g/download/list), a new request, the account. */
class DownloadClient(private val networkManager: RetrofitProvider) {
    interface Service {
        /**
         * A path with a leading slash resolves against the host of Retrofit's base URL and drops
         * any path the base URL has.
         */
        @GET("/g/download/list")
        fun getDownloads(): Single<List<Download>>

        @POST("/g/download")
        fun requestDownload(@Body request: DownloadRequest): Completable
    }

    /**
     * Built once, when the client is created, and shared by both download calls.
     */
    private val service = networkManager.getOrCreateRetrofit(OkHttpClientFactory(60000).builder.build()).create(Service::class.java)

    fun getDownloads() = service.getDownloads()

    fun requestDownload(request: DownloadRequest) = service.requestDownload(request)

    /**
     * Builds a new VMSAccountAPIClient from the same provider on every call.
     */
    fun getAccount(id: String) = VMSAccountAPIClient(networkManager).getAccount(id)
}
