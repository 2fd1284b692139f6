/*
 * Creates an account through the accounts repository, runs the request on the IO dispatcher by
 * default and reports only success or the caught exception as a Result3. Its default AccountsApi
 * comes from the Retrofit instance that the core network manager returns for a newly built HTTP
 * client. SessionManager supplies the signed-in user whose details fill in a missing name or
 * email.
 */
package com.lornelix.core.use_case.api.accounts

import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.accounts.CreateAccountBody
import com.lornelix.core.network.HttpClients
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateAccountUseCase(
    private val api: AccountsApi = CoreHolder.holder.networkManager.getOrCreateRetrofit(
        HttpClients.clientBuilder.build()
    ).create(AccountsApi::class.java),
    private val repository: AccountsRepository = AccountsRepositoryImpl(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sessionManager: SessionManager = SessionManager
) {

    /**
     * Only firstName, lastName and email fall back to the session. phone and parentId are sent
     * exactly as given, null included.
     */
    suspend operator fun invoke(
        name: String,
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        enabled: Boolean = true,
        phone: String? = null,
        verified: Boolean = true,
        accountType: Int,
        countryId: Int,
        languageId: Int,
        timezone: String,
        locale: String,
        sendWelcomeEmail: Boolean,
        parentId: Int? = null,
    ): Result3<Exception> = withContext(dispatcher) {
        try {
            // Missing contact details fall back to the signed-in user's.
            val user = sessionManager.currentUser
            // If there is no current user, or that user's field is null, an empty string is sent
            // instead. For example, a null firstName with no session becomes "".
            repository.createAccount(
                CreateAccountBody(
                    name = name,
                    firstName = firstName ?: user?.firstName.orEmpty(),
                    lastName = lastName ?: user?.lastName.orEmpty(),
                    email = email ?: user?.email.orEmpty(),
                    enabled = enabled,
                    phone = phone,
                    verified = verified,
                    accountType = accountType,
                    countryId = countryId,
                    languageId = languageId,
                    timezone = timezone,
                    locale = locale,
                    sendWelcomeEmail = sendWelcomeEmail,
                    parentId = parentId
                )
            )
            // Any value the repository returns is dropped, so finishing without an exception is
            // the only sign of success.
            return@withContext Result3.Success
        } catch (e: Exception) {
            // Any Exception, whether from reading the session or from the repository call, becomes
            // a Failure instead of reaching the caller.
            return@withContext Result3.Failure(e)
        }
    }

}
