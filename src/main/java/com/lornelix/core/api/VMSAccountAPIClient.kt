/*
 * Wraps a Retrofit service for account calls. One Retrofit instance is obtained from the shared
 * provider, using an OkHttp client built by a factory given 60000, and the service interface is
 * created from it. The methods then fetch an account by id, fetch the user, or update
 * first-responder status.
 */
package com.lornelix.core.api

import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.account.AccountUpdate
import com.lornelix.core.model.user.User
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network_manager.OkHttpClientFactory
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit

class VMSAccountAPIClient(networkManager: RetrofitProvider) {
    private val vmsRetrofitClient: Retrofit = networkManager
        .getOrCreateRetrofit(
            OkHttpClientFactory(60000)
                    .builder
                    .build()
        )

    private val vmsAccountApiService: VMSAccountAPIService = vmsRetrofitClient.create(
        VMSAccountAPIService::class.java
    )

    /**
     * flatMap into Single.just passes each emitted value through unchanged, so callers get the
     * same item and errors as the service's own Single.
     */
    fun getAccount(id: String): Single<AccountResponse> = vmsAccountApiService.getAccount(id).flatMap {
        Single.just(it)
    }
    fun getUser(): Single<User> = vmsAccountApiService.getUser().flatMap {
        Single.just(it)
    }
    fun setFirstRespondersStatus(id: String, status: Boolean): Completable = vmsAccountApiService.setFirstResponderStatus(AccountUpdate(id, status))
}
