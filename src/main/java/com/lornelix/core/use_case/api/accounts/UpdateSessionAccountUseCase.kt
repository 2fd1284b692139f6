/*
 * Fetches the current account and, if the fetch succeeds, writes it into the SessionManager's
 * account session. The fetch result is returned either way, and by default the work runs on Main.
 */
package com.lornelix.core.use_case.api.accounts

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class UpdateSessionAccountUseCase(
    retrofit: Retrofit = ApiClient.retrofit,
    private val getAccount: GetAccountUseCase = GetAccountUseCase(retrofit),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    suspend fun updateSessionAccount(): Result2<Account, Exception> {
        return withContext(dispatcher) {
            val account = getAccount.getAccount()
            if (account is Result2.Success) {
                // copy keeps the other session fields and replaces only the account. On Failure
                // the stored session is left unchanged.
                sessionManager.accountSession =
                    sessionManager.accountSession.copy(account = account.data)
            }

            return@withContext account
        }
    }
}
