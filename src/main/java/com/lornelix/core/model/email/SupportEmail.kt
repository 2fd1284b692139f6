/*
 * Carries a nullable supportEmail plus required subject and body strings.
 */
package com.lornelix.core.model.email

data class SupportEmail(
    val supportEmail: String?,
    val subject: String,
    val body: String,
)
