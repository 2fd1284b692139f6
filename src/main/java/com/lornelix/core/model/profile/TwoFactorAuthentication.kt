/*
 * Two-factor authentication request whose properties are written under the JSON names in their
 * JsonFieldName annotations.
 */
package com.lornelix.core.model.profile

import serialization.JsonFieldName

data class TwoFactorAuthentication(
    @field:JsonFieldName("two_factor_authentication_type")
    var twoFactorAuthenticationType: String? = "email",
    @field:JsonFieldName("update_json")
    var updateJson: UpdateJson = UpdateJson(0),
    @field:JsonFieldName("password")
    var password: String? = null
)
