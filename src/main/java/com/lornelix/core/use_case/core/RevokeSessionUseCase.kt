/*
 * Ends a session on the injected dispatcher, which is IO by default. It first unregisters the
 * device from notifications using the cookie and session id. Then it starts a token revocation
 * call for each of region and userName that is present, and waits for every started call before
 * returning.
 */
package com.lornelix.core.use_case.core

import com.lornelix.core.api.login.AccountApi
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.network.v3.executeAsyncWithRetry
import com.lornelix.core.network.v3.executeBlockingWithRetry
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import com.lornelix.core.util.CoreHolder
import notifications.NotificationsClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RevokeSessionUseCase(
    private val coreHolder: CoreHolder = CoreHolder.holder,
    private val notificationsClient: NotificationsClient = NotificationsClient(
        coreHolder.networkManager
    ),
    private val loginRepository: AccountApi = TokenRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(args: RevokeSessionArgs) = withContext(dispatcher) {
        // Unregister from notifications first, then revoke both tokens concurrently
        args.cookie.let {
            // This call finishes before either revocation call is started.
            executeBlockingWithRetry {
                notificationsClient.unregisterDevice(it, args.sessionId)
            }
        }

        // When args.region is null, no call is made and the job stays null; userName below is
        // handled the same way.
        val refreshTokenJob =
            args.region?.let { executeAsyncWithRetry { loginRepository.revokeToken(it)!! } }

        val accessTokenJob =
            args.userName?.let { executeAsyncWithRetry { loginRepository.revokeSession(it)!! } }

        // Awaiting both jobs keeps invoke suspended until every started revocation has finished.
        refreshTokenJob?.await()
        accessTokenJob?.await()
    }

}
