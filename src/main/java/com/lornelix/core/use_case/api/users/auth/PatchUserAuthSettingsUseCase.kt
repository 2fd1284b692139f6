/*
 * Sends multi-factor authentication changes through UsersRepository.createUserAuthentication and
 * reports the outcome as Result3. executeByMethod picks the SMS or email builder from the
 * VerificationMethod. Each builder switches to the dispatcher and builds a UserAuthenticationBody
 * that carries only the multiFactorAuthentication section. It then hands the body to the private
 * execute, which turns any thrown error into Result3.Failure.
 */
package com.lornelix.core.use_case.api.users.auth

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.auth.UserAuthenticationBody
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.profile.view.security.two_factor_auth.VerificationMethod
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatchUserAuthSettingsUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Success here only means createUserAuthentication returned without throwing; its return value
     * is not inspected.
     */
    private suspend fun execute(body: UserAuthenticationBody): Result3<Throwable> {
        return try {
            repository.createUserAuthentication(body)
            Result3.Success
        } catch (e: Throwable) {
            Result3.Failure(e)
        }
    }

    /**
     * The when has no else branch, so it must cover every VerificationMethod entry, and a new
     * entry will not compile until it gets a branch here. countryCode and phoneNumber are used
     * only on the SMS path.
     */
    suspend fun executeByMethod(
        method: VerificationMethod,
        enabled: Boolean,
        value: String,
        countryCode: String? = null,
        phoneNumber: String? = null,
    ): Result3<Throwable> {
        return when (method) {
            VerificationMethod.EMAIL -> patchEmail(enabled, value)
            VerificationMethod.SMS -> patchSms(enabled, value, countryCode, phoneNumber)
        }
    }


    /**
     * value is sent as the password next to the nested SMS settings, and a null countryCode or
     * phoneNumber is passed on unchanged.
     */
    suspend fun patchSms(
        enabled: Boolean,
        value: String,
        countryCode: String? = null,
        phoneNumber: String? = null,
    ): Result3<Throwable> = withContext(dispatcher) {
        execute(
            body = UserAuthenticationBody(
                multiFactorAuthentication = UserAuthenticationBody.MultiFactor(
                    password = value,
                    sms = UserAuthenticationBody.MultiFactor.Sms(
                        enabled = enabled,
                        countryCode = countryCode,
                        phoneNumber = phoneNumber
                    )
                )
            )
        )
    }

    /**
     * For email, enabled is set on MultiFactor itself rather than in a nested section, and no
     * phone data is sent.
     */
    suspend fun patchEmail(
        enabled: Boolean,
        value: String,
    ): Result3<Throwable> = withContext(dispatcher) {
        execute(
            body = UserAuthenticationBody(
                multiFactorAuthentication = UserAuthenticationBody.MultiFactor(
                    enabled = enabled,
                    password = value
                )
            )
        )
    }


}
