/*
 * Holds a responder's contact and name details, each nullable and defaulting to null.
 */
package com.lornelix.core.model.accounts

data class AccountResponder(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val organization: String? = null,
    val accountName: String? = null,
)
