/*
 * Nests three optional sections (multi-factor settings, login credentials and an old/new password
 * pair) in one immutable value, and any section may be left null.
 */
package com.lornelix.core.model.users.auth

data class UserAuthenticationBody(
    val multiFactorAuthentication: MultiFactor? = null,
    val login: Login? = null,
    val password: Password? = null
) {

    data class MultiFactor(
        val code: String? = null,
        val enabled: Boolean? = null,
        val password: String? = null,
        val sms: Sms? = null
    ) {

        /**
         * Only enabled must be given here; the country code and phone number default to null.
         */
        data class Sms(
            val enabled: Boolean,
            val countryCode: String? = null,
            val phoneNumber: String? = null
        )
    }

    data class Login(
        val emailAddress: String? = null,
        val password: String? = null
    )


    data class Password(val oldValue: String? = null, val newValue: String? = null)
}
