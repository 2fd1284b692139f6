/*
 * Carries a switch request's type, target and scopes, each with a default value.
 */
package com.lornelix.core.model.reseller

data class SwitchAccountBody(

    val type: String = "reseller",

    val targetType: String = "account",

    val targetId: String = "",

    val scopes: List<String> = listOf("vms.all")
)
