/*
 * Refreshes the session token, on the IO dispatcher by default, and reduces the outcome to a
 * Boolean. A completed refresh() gives true, and a thrown Exception is logged to Crashlytics and
 * gives false.
 */
package com.lornelix.core.use_case.api.login

import di.SessionApiDefaults
import com.lornelix.core.api.login.TokenRefresher
import com.lornelix.core.util.logSessionAndRecordException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshSessionUseCase(
    private val repository: TokenRefresher = SessionApiDefaults.tokenRefresher,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(): Boolean = withContext(dispatcher) {
        try {
            repository.refresh()
            return@withContext true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().logSessionAndRecordException(e)
            return@withContext false
        }
    }
}
