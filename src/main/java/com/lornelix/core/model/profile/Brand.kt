/*
 * Holds brand support email and phone, each read from a snake_case JSON key set on its backing
 * field.
 */
package com.lornelix.core.model.profile

import serialization.JsonFieldNameAnnotation

/**
 * All fields default to null, so a no-argument constructor exists on the JVM.
 */
data class Brand(
    @field:JsonFieldNameAnnotation("brand_support_email")
    var brandSupportEmail: String? = null,
    @field:JsonFieldNameAnnotation("brand_support_phone")
    var brandSupportPhone: String? = null
)
