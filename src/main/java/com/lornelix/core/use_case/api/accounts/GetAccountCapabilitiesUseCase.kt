/*
 * Fetches the current account's capabilities, but only when the session's account type allows it.
 * Otherwise it answers Success(null) without calling the repository. The Retrofit parameter, which
 * defaults to the shared v3 client, is used only to build the default api for the repository.
 */
package com.lornelix.core.use_case.api.accounts

import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.accounts.AccountCapabilities
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class GetAccountCapabilitiesUseCase(
    retrofit: Retrofit = ApiClient.retrofit,
    api: AccountsApi = retrofit.create(AccountsApi::class.java),
    private val repository: AccountsRepository = AccountsRepositoryImpl(api = api),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * A missing account, a missing type and a false flag all fail the != true check alike. An
     * absent session therefore reads as Success(null), never as an Error, and only a repository
     * exception gives Error.
     */
    suspend operator fun invoke(): Result2<AccountCapabilities?, Exception> = withContext(dispatcher) {
        // Only some account types may fetch capabilities; the rest get none.
        if (sessionManager.accountSession.account?.type?.canFetchAccountCapabilities != true) return@withContext Result2.Success(null)
        try {
            val response = repository.getAccountCapabilities()
            return@withContext Result2.Success(response)
        } catch (e: Exception) {
            return@withContext Result2.Error(e)
        }
    }

}
