/*
 * Wraps an optional Rules object under the password_management_rules JSON key.
 */
package com.lornelix.core.model.profile

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

/**
 * Serializable works only because Rules is Serializable too.
 */
data class PasswordRules(
    @field:JsonFieldNameAnnotation("password_management_rules")
    var rules: Rules? = null
) : Serializable
