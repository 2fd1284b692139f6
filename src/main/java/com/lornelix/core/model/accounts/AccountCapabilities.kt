/*
 * Holds an account's capability flags; roles is false unless set.
 */
package com.lornelix.core.model.accounts

data class AccountCapabilities(
    val roles: Boolean = false
)
