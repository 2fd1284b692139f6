/*
 * Creates AccountApi from a Retrofit obtained through RetrofitProvider and exposes account and
 * current-user requests as RxJava Singles, plus companion helpers that wrap an existing value in a
 * Single.
 */
package com.lornelix.core.api

import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.user.User
import com.lornelix.core.network.HttpClients
import com.lornelix.core.network.RetrofitProvider
import io.reactivex.Single

class AccountRepository(networkManager: RetrofitProvider) {

    /**
     * The retrofit instance is set up once per repository, at construction, before api is created
     * from it.
     */
    private val retrofit = networkManager.getOrCreateRetrofit(
        HttpClients.clientBuilder.build()
    )

    private val api: AccountApi = retrofit.create(AccountApi::class.java)

    fun fetchAccount(id: String): Single<AccountResponse> =
        api.fetchAccountObservable(id).flatMap { response -> Single.just(response) }

    fun fetchCurrentUser(): Single<User> =
        api.getUser().flatMap { response -> Single.just(response) }

    companion object {
        /** Wraps a fetched value unchanged (AccountResponseMapper, UserMapper). */
        @JvmStatic
        fun justAccount(account: AccountResponse): Single<AccountResponse> = Single.just(account)

        @JvmStatic
        fun justUser(user: User): Single<User> = Single.just(user)
    }
}
