/*
 * Switches the current session using the given key by running a fixed sequence of blocking network
 * calls on the injected dispatcher and writing each result into SessionManager as it arrives.
 * Token, host and cookie are fetched in order because the calls that follow use them. Three user
 * and account loads then run concurrently, and the in-app messaging identity is set last. Before
 * anything changes, the session is copied into FallbackSession and the current account is kept.
 * Any exception writes those values back and returns a Failure.
 */
package com.lornelix.core.use_case.api.auth

import com.lornelix.core.api.AccountRepository
import com.lornelix.core.api.login.AccountApi
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import com.lornelix.core.model.accounts.AccountSession
import com.lornelix.core.model.users.User
import com.lornelix.core.use_case.api.accounts.UpdateAccountSessionUseCase
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.core.use_case.core.IdentifyInAppMessageUserUseCase
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Switch to a managed account or back to a master account.
 * This does the following
 * Fetch and save the access token from the server
 * Fetch and save the client settings, so subsequent api can be made using the new host
 * On failure the previous session is restored.
 */
class SwitchAccountUseCase constructor(
    private val vmsRetrofitClient: AccountRepository = AccountRepository(
        CoreHolder.holder.networkManager
    ),
    private val loginRepository: AccountApi = TokenRepository(),
    private val getSessionUserUseCase: GetSessionUserUseCase = GetSessionUserUseCase(),
    private val updateAccountSession: UpdateAccountSessionUseCase = UpdateAccountSessionUseCase(),
    private val sessionManager: SessionManager = SessionManager,
    private val cookies: Cookies.Companion = Cookies.Companion,
    private val identifyInAppMessagingUserUseCase: IdentifyInAppMessageUserUseCase = IdentifyInAppMessageUserUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {


    /**
     * Snapshot of the session fields that restoreSession writes back; the account is not part of
     * it and is kept separately by invoke.
     */
    data class FallbackSession(
        val isMasterAccount: Boolean,
        val accessTokenV3: String?,
        val hostV3: String?,
        val userV3: User?,
        val user: com.lornelix.core.model.user.User?,
        val accountSession: AccountSession,
    ) {


        /**
         * Reads the live SessionManager values at construction, so it must be built before any of
         * them is overwritten.
         */
        constructor(session: SessionManager) : this(
            isMasterAccount = session.isMasterAccount,
            accessTokenV3 = session.accessToken,
            hostV3 = session.host,
            userV3 = session.currentUser,
            user = session.user,
            accountSession = session.accountSession
        )
    }

    suspend operator fun invoke(
        key: String?,
        vrfJwtLookup: ((alarmId: Int) -> String?)? = null,
    ): Result<Exception> {
        // Taken outside withContext, before any write, so it reflects the session as it was before
        // this call.
        val oldSession = FallbackSession(sessionManager)
        val oldAccount = sessionManager.account
        return try {
            withContext(dispatcher) {
                // A non-null key sets this to true and a null key sets it to false; a later
                // failure reverts it through restoreSession.
                sessionManager.isMasterAccount = key != null
                // blockingGet holds the dispatcher thread until the call completes; any error it
                // throws reaches the catch below and triggers the rollback.
                val switchAccountResponse = loginRepository.switchAccount(key).blockingGet()

                sessionManager.accessToken = switchAccountResponse.accessToken

                // The host is cleared before the client-settings request and then set to the
                // hostname of its httpsBaseUrl; if the request fails, the catch puts the old host
                // back.
                sessionManager.host = null
                val clientSettings = loginRepository.getClientSettings().blockingGet()
                sessionManager.host = clientSettings.httpsBaseUrl.hostname

                val cookieResponse =
                    loginRepository.getOldCookieCall().blockingGet()  // generate a new cookie so old api works
                // A null cookie response makes !! throw a NullPointerException, which is an
                // Exception and so rolls the session back like any other failure.
                cookies.saveCookiesFromNetworkResponse(cookieResponse!!)

                // The three blocks run concurrently inside the withContext scope; a failure in one
                // cancels the others and surfaces through awaitAll.
                listOf(
                    async {
                        // on managed exit use the master account id from the current user data
                        val currentUserResponse = vmsRetrofitClient.fetchCurrentUser().blockingGet()
                        sessionManager.user = currentUserResponse

                        // With a key, the account is fetched only when isMaster is 1; with a null
                        // key, it is fetched whenever ownerAccountId is set; otherwise the account
                        // is left unchanged.
                        if (currentUserResponse.ownerAccountId != null) {
                            if (key != null) {
                                if (currentUserResponse.isMaster == 1) {
                                    sessionManager.account =
                                        vmsRetrofitClient.fetchAccount(currentUserResponse.ownerAccountId)
                                            .blockingGet()
                                }
                            } else {
                                sessionManager.account =
                                    vmsRetrofitClient.fetchAccount(currentUserResponse.ownerAccountId)
                                        .blockingGet()
                            }

                        }
                    },
                    async {
                        // this is the user used by the new api's
                        val userResponse = getSessionUserUseCase.getSessionUser()
                        sessionManager.userV3 = userResponse
                    },
                    async {
                        val result = updateAccountSession.updateAccountSession()
                        // A Failure is rethrown as its exception so that it aborts the switch and
                        // restores the old session.
                        if (result is Result.Failure) {
                            throw result.exception
                        }
                    },
                ).awaitAll()

                // A null lookup is passed on as null; otherwise it is wrapped so that a null JWT
                // becomes an empty string.
                identifyInAppMessagingUserUseCase.identify(vrfJwtLookup?.let { lookup -> { id: Int -> lookup(id).orEmpty() } })

                Result.Success
            }
        } catch (e: Exception) {
            //on exception restore to previous session
            restoreSession(oldSession)
            // The account is not held in FallbackSession, so it is put back here from the
            // separately saved value.
            sessionManager.account = oldAccount
            Result.Failure(e)
        }
    }

    /**
     * Writes back every FallbackSession field but not the account, so callers must restore that
     * themselves, as invoke does.
     */
    fun restoreSession(oldSession: FallbackSession) {
        sessionManager.isMasterAccount = oldSession.isMasterAccount
        sessionManager.accessToken = oldSession.accessTokenV3
        sessionManager.host = oldSession.hostV3
        sessionManager.userV3 = oldSession.userV3
        sessionManager.user = oldSession.user
        sessionManager.accountSession = oldSession.accountSession
    }
}
