/*
 * Nested JSON object of optional fields: every property defaults to null, and the enabled flag is
 * held as an Int, not a Boolean.
 */
package com.lornelix.core.model.profile

import serialization.JsonFieldName

data class UpdateJson(
    @field:JsonFieldName("is_two_factor_authentication_enabled")
    var twoFactorAuthenticationEnabled: Int? = null,
    @field:JsonFieldName("sms_phone")
    var smsPhone: String? = null,
    @field:JsonFieldName("country")
    var country: String? = null,
    @field:JsonFieldName("email")
    var email: String? = null
)
