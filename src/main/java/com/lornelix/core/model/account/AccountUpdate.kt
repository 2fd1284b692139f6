package com.lornelix.core.model.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-null with no defaults, so each must be given.
 */
data class AccountUpdate(
    @field:c_2("id")
    val id: String,
    @field:c_2("responder_active")
    val responderActive: Boolean
)
