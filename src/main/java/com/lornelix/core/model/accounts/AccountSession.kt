/*
 * Pairs an account with its capabilities; either may be null and defaults to null.
 */
package com.lornelix.core.model.accounts

data class AccountSession(
    val account: Account? = null,
    val capabilities: AccountCapabilities? = null,
)
