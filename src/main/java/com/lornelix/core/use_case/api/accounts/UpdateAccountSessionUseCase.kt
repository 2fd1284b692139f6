/*
 * Refreshes the session's account data by fetching the account with every Include value, then
 * fetching its capabilities only when the account type allows it. Both fetches finish before the
 * session is written, so if either one throws, the session stays unchanged and Result3.Failure is
 * returned.
 */
package com.lornelix.core.use_case.api.accounts

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class UpdateAccountSessionUseCase(
    retrofit: Retrofit = ApiClient.retrofit,
    api: AccountsApi = retrofit.create(AccountsApi::class.java),
    private val repository: AccountsRepository = AccountsRepositoryImpl(api),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun updateAccountSession() = withContext(dispatcher) {
        return@withContext try {
            val rawAccount = repository.getAccount(Account.Include.entries)
            // For account types that cannot fetch capabilities, null is stored, which replaces any
            // capabilities held from before.
            val capabilities = if (rawAccount.type.canFetchAccountCapabilities) {
                repository.getAccountCapabilities()
            } else {
                null
            }
            // Copying the current session keeps its other fields and replaces only the account and
            // the capabilities.
            val newValue = sessionManager.accountSession.copy(
                account = rawAccount,
                capabilities = capabilities
            )
            sessionManager.accountSession = newValue
            Result3.Success
        } catch (e: Exception) {
            Result3.Failure(e)
        }
    }
}
