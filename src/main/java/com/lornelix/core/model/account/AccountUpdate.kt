/*
 * Gson-serialized body that carries an account id and its new responder-active state.
 */
package com.lornelix.core.model.account

import com.google.gson.annotations.SerializedName

data class AccountUpdate(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("responder_active")
    val responderActive: Boolean
)
