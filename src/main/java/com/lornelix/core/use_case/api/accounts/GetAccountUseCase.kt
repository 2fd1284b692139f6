/*
 * Loads the current account from the accounts repository and wraps it in Result2. Unless the
 * caller passes its own include list, the request asks for role settings and default camera
 * settings. The call runs on the injected dispatcher, IO by default, and any Exception becomes
 * Result2.Error.
 */
package com.lornelix.core.use_case.api.accounts

import com.lornelix.core.model.accounts.Account
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class GetAccountUseCase(
    retrofit: Retrofit = ApiClient.retrofit,
    api: AccountsApi = retrofit.create(AccountsApi::class.java),
    private val repository: AccountsRepository = AccountsRepositoryImpl(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getAccount(includes: List<Account.Include> = defaultIncludes): Result2<Account, Exception> =
        withContext(dispatcher) {
            try {
                Result2.Success(repository.getAccount(includes))
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }

    companion object {
        /**
         * A caller-supplied list replaces these defaults rather than adding to them.
         */
        private val defaultIncludes: List<Account.Include> = listOf(
            Account.Include.ROLE_SETTINGS,
            Account.Include.DEFAULT_CAMERA_SETTINGS,
        )
    }
}
