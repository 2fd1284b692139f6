/*
 * Sends an account change to the server through the repository, then reloads the session's
 * account, and reports the outcome as a Result3 instead of throwing. updateAccount builds a patch
 * body from a whole Account and passes it to patchAccount, which does the work on the injected
 * dispatcher (IO by default).
 */
package com.lornelix.core.use_case.api.accounts

import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.accounts.AccountPatchBody
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAccountUseCase(
    api: AccountsApi = ApiClient.retrofit.create(AccountsApi::class.java),
    private val repository: AccountsRepository = AccountsRepositoryImpl(api),
    private val updateSessionAccount: UpdateSessionAccountUseCase = UpdateSessionAccountUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun updateAccount(account: Account): Result3<Exception> {
        return patchAccount(AccountPatchBody(account))
    }

    suspend fun patchAccount(body: AccountPatchBody): Result3<Exception> {
        return withContext(dispatcher) {
            try {
                repository.patchAccount(body)
                // This runs only if the patch returned without throwing. Its Result2 is not
                // checked, so a refresh that reports Failure still leads to Success.
                updateSessionAccount.updateSessionAccount()
                Result3.Success
            } catch (e: Exception) {
                e.printStackTrace()
                Result3.Failure(e)
            }
        }
    }
}
