package com.lornelix.core.model.users.auth

/**
 * Represents authentication settings for a user.
 *
 * This class contains settings related to multi-factor authentication (MFA).
 *
 * @property multiFactorAuthentication The two-factor authentication settings.
 */
data class UserAuthenticationSettings(
    val multiFactorAuthentication: TwoFactorAuth? = null,
) {
    /**
     * Every field is nullable with a null default, so a settings object can be built from a
     * partial payload.
     */
    data class TwoFactorAuth(
        val enabled: Boolean? = null,
        val sms: Sms? = null,
        val email: Email? = null,
        val forced: Boolean? = null,
    ) {
        /**
         * Enabled is required here, unlike the outer flag.
         */
        data class Sms(
            val enabled: Boolean,
            val countryCode: String? = null,
            val phoneNumber: String? = null,
        )
        data class Email(
            val enabled: Boolean,
        )
    }
}
