/*
 * Reports whether any responders exist by asking the accounts repository for them on a background
 * dispatcher and wrapping the answer in a Result2. The defaults build the repository on an
 * AccountsApi taken from the shared v3 Retrofit client, so the class can be created with no
 * arguments.
 */
package com.lornelix.core.use_case.api.accounts

import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckIfAnyRespondersUseCase(
    private val api: AccountsApi = ApiClient.retrofit.create(AccountsApi::class.java),
    private val repository: AccountsRepository = AccountsRepositoryImpl(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(): Result2<Boolean, Exception> = withContext(dispatcher) {
        try {
            val response = repository.getResponders()
            // Only the reported total is checked, not the returned items: a totalSize of 0 gives
            // Success(false), and 5 gives Success(true).
            return@withContext Result2.Success(response.totalSize != 0)
        } catch (e: Exception) {
            return@withContext Result2.Error(e)
        }
    }

}
