/*
 * Wraps one required, non-null enabled flag as an immutable value.
 */
package com.lornelix.core.model.users

data class UserRoleSettings(val enabled: Boolean)
