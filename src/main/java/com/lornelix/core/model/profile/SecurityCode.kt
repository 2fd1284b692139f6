/*
 * Carries an optional two-factor code string, read from the two_factor_authentication_code JSON
 * key.
 */
package com.lornelix.core.model.profile

import serialization.JsonFieldNameAnnotation

data class SecurityCode(
    @field:JsonFieldNameAnnotation("two_factor_authentication_code")
    var twoFactorAuthenticationCode: String? = null
)
