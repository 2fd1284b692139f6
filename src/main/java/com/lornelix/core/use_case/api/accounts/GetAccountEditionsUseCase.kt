/*
 * Fetches the account editions through the accounts repository and returns them sorted in
 * ascending order of their order field, wrapped in Result2.Success. The work runs on the injected
 * dispatcher, which is IO by default. Any Exception thrown by the fetch or the sort becomes
 * Result2.Error instead of reaching the caller.
 */
package com.lornelix.core.use_case.api.accounts

import com.lornelix.core.model.accounts.AccountEdition
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAccountEditionsUseCase(
    private val accountsAPI: AccountsApi = ApiClient.retrofit.create(AccountsApi::class.java),
    private val accountsRepository: AccountsRepository = AccountsRepositoryImpl(accountsAPI),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getAccountEditions(): Result2<List<AccountEdition>, Exception> = withContext(dispatcher) {
        try {
            accountsRepository.getAccountEditions()
                .let {
                    // sortedWith is a stable sort, so editions with equal order values keep the
                    // order the repository gave them; orders 3, 1, 2 come back as 1, 2, 3.
                    Result2.Success(
                        it
                            .results
                            .sortedWith(
                                compareBy { editions ->
                                    editions.order
                                }
                            )
                    )
                }
        } catch (e: Exception) {
            Result2.Error(e)
        }
    }
}
