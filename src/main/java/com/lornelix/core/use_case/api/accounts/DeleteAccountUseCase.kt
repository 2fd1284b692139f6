/*
 * Deletes the account with the given id through the accounts repository on a background dispatcher
 * and turns the outcome into a Result3. Its default api comes from the core network manager's
 * Retrofit for a newly built HTTP client, as in account creation.
 */
package com.lornelix.core.use_case.api.accounts

import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import com.lornelix.core.network.HttpClients
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAccountUseCase(
    private val api: AccountsApi = CoreHolder.holder.networkManager.getOrCreateRetrofit(
        HttpClients.clientBuilder.build()
    ).create(AccountsApi::class.java),
    private val repository: AccountsRepository = AccountsRepositoryImpl(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend operator fun invoke(
        accId: String
    ): Result3<Exception> = withContext(dispatcher) {
        try {
            // The id is passed on unchecked, so nothing here stops a blank value.
            repository.deleteAccount(accId)
            return@withContext Result3.Success
        } catch (e: Exception) {
            return@withContext Result3.Failure(e)
        }
    }

}
