/*
 * Applies profile changes to the cached session user in two forms, and then sends the same fields
 * to the users repository in one request. The two forms are the mutable user object and a userV3
 * value rebuilt by copying currentUser. Arguments left null are skipped locally and passed as null
 * in the request. The caches are written before the network call, so they hold the new values even
 * if that call throws. Any Throwable is returned as Result3.Failure.
 */
package com.lornelix.core.use_case.api.users

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.users.ContactDetails
import com.lornelix.core.model.users.Support
import com.lornelix.core.model.users.TimeSettings
import com.lornelix.core.model.users.TimeZone
import com.lornelix.core.model.users.UserRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This use-case is used to update the current user session details
 */
class UpdateSessionUserUseCase(
    private val sessionManager: SessionManager = SessionManager,
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * This method is used to update user details
     *
     * @param firstName
     * @param lastName
     * @param emailAddress
     * @return Result3 : Success or Failure
     */
    suspend fun updateSessionUser(
        firstName: String? = null,
        lastName: String? = null,
        emailAddress: String? = null,
        timezone: TimeZone? = null,
        timeSettings: TimeSettings? = null,
        contactDetails: ContactDetails? = null,
        support: Support? = null
    ): Result3<Throwable> = withContext(dispatcher) {
        try {
            if (firstName != null) {
                sessionManager.user?.firstName = firstName
                // If currentUser is null, the safe call yields null and userV3 is set to null.
                sessionManager.userV3 = sessionManager.currentUser?.copy(
                    firstName = firstName
                )
            }
            if (lastName != null) {
                sessionManager.user?.lastName = lastName
                sessionManager.userV3 = sessionManager.currentUser?.copy(
                    lastName = lastName
                )
            }
            // The millisecond flag is written only when the caller supplied one.
            timeSettings?.showMilliseconds?.let {
                sessionManager.user?.showTimeInMilliseconds = timeSettings.showMilliseconds
            }
            // The format maps to a boolean: H12 gives true, and any other format gives false.
            timeSettings?.format?.let { format ->
                sessionManager.user?.showTimeInFormatAMPM = format == TimeSettings.Format.H12
            }
            // Each field the caller left null falls back to the current value. For example,
            // showMilliseconds = true with format = null keeps the existing format. If the current
            // timeSettings is null, the copy yields null.
            if (timeSettings != null) {
                sessionManager.userV3 = sessionManager.currentUser?.copy(
                    timeSettings = sessionManager.currentUser?.timeSettings?.copy(
                        showMilliseconds = timeSettings.showMilliseconds
                            ?: sessionManager.currentUser?.timeSettings?.showMilliseconds,
                        format = timeSettings.format
                            ?: sessionManager.currentUser?.timeSettings?.format
                    )
                )
            }
            // The time zone is written only to userV3, replacing it whole, and the mutable user is
            // not touched.
            timezone?.let {
                sessionManager.userV3 = sessionManager.currentUser?.copy(
                    timeZone = timezone
                )
            }

            // Email, contact details and support are only sent here and are never written to the
            // session caches.
            repository.updateSessionUser(
                UserRequest(
                    firstName = firstName,
                    lastName = lastName,
                    email = emailAddress,
                    timeZone = timezone,
                    timeSettings = timeSettings,
                    contactDetails = contactDetails,
                    support = support
                )
            )
            Result3.Success
        } catch (e: Throwable) {
            // Catching Throwable turns errors as well as exceptions into a Failure result.
            Result3.Failure(e)
        }
    }
}
