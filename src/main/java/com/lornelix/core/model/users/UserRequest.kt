/*
 * Holds an optional set of user fields, including a plain password string, as one immutable value.
 */
package com.lornelix.core.model.users

/**
 * All eleven properties default to null, so named arguments can fill any subset of them.
 */
data class UserRequest(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val status: String? = null,
    val permissions: Permissions? = null,
    val loginSchedule: LoginSchedule? = null,
    val timeZone: TimeZone? = null,
    val timeSettings: TimeSettings? = null,
    val contactDetails: ContactDetails? = null,
    val support: Support? = null,
    val password: String? = null
)
