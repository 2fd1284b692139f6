/*
 * Holds four optional integer password settings, each read from its own snake_case JSON key and
 * left null when that key is absent.
 */
package com.lornelix.core.model.profile

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

/**
 * Serializable so that PasswordRules, which holds it, can be serialized; every field is a mutable
 * var with a null default.
 */
data class Rules(
    @field:JsonFieldNameAnnotation("required_special_char")
    var requiredSpecialChar: Int? = null,
    @field:JsonFieldNameAnnotation("required_numeric_char")
    var requiredNumericChar: Int? = null,
    @field:JsonFieldNameAnnotation("exclude_username")
    var excludeUsername: Int? = null,
    @field:JsonFieldNameAnnotation("minimum_length")
    var minimumLength: Int? = null
) : Serializable
