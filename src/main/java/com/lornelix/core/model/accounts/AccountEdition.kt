/*
 * Describes an account edition by id and name, with an integer order.
 */
package com.lornelix.core.model.accounts

data class AccountEdition(
    val order: Int,
    val id: String,
    val name: String
)
