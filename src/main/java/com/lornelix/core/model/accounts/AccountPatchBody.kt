/*
 * Bundles an account's role settings and first-responder config, both nullable and defaulting to
 * null.
 */
package com.lornelix.core.model.accounts

data class AccountPatchBody(
    val roleSettings: AccountRoleSettings? = null,
    val firstResponders: AccountFirstRespondersConfig? = null,
) {
    /**
     * Copies both values from an existing account.
     */
    constructor(account: Account) : this(
        roleSettings = account.roleSettings,
        firstResponders = account.firstResponders,
    )
}
