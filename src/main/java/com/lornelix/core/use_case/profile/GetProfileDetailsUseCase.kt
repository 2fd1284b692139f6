/*
 * Fetches the session user and the account at the same time on the given dispatcher, each with a
 * fixed set of includes, and combines them into ProfileDetails wrapped in a Result. Both fetches
 * run as async children inside withContext, so the call returns only after both have finished. The
 * user error is checked first, so when both fail only the user error comes back.
 */
package com.lornelix.core.use_case.profile

import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.profile.ProfileDetails
import com.lornelix.core.model.users.User
import com.lornelix.core.use_case.api.accounts.GetAccountUseCase
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class GetProfileDetailsUseCase(
    private val getSessionUserUseCase: GetSessionUserUseCase = GetSessionUserUseCase(),
    private val getAccountUseCase: GetAccountUseCase = GetAccountUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * The include lists are shared by every call and never change.
     */
    companion object {
        private val userIncludes = listOf(
            User.Include.CONTACT_DETAILS,
            User.Include.TIME_ZONE,
            User.Include.SUPPORT,
            User.Include.TIME_SETTINGS,
        )
        private val accountIncludes = listOf<Account.Include>(
            Account.Include.FIRST_RESPONDERS,
            Account.Include.ROLE_SETTINGS,
            Account.Include.PASSWORD_MANAGEMENT_RULES,
            Account.Include.BRANDING_INFO,
        )
    }

    suspend operator fun invoke(): Result<ProfileDetails, Exception> = withContext(dispatcher) {
        // User and account are fetched in parallel
        val user = async { getSessionUserUseCase.getUser(includes = userIncludes) }
        val account = async { getAccountUseCase.getAccount(includes = accountIncludes) }

        // The results are read by position, so index 0 is the user and index 1 is the account, in
        // the order of listOf.
        val results = listOf(user, account).awaitAll()
        val userResult = results[0]
        val accountResult = results[1]

        // A failed fetch is returned unchanged as this call's result after its stack trace is
        // printed.
        if (userResult is Result.Error) {
            userResult.error.printStackTrace()
            return@withContext userResult
        }
        
        if (accountResult is Result.Error) {
            accountResult.error.printStackTrace()
            return@withContext accountResult
        }

        // After both error checks each result is expected to be a Success, so these casts give
        // back the typed data.
        val userData = (userResult as? Result.Success)?.data as User
        val accountData = (accountResult as? Result.Success)?.data as Account

        val profile = ProfileDetails(user = userData, account = accountData)
        Result.Success(profile)
    }
}
