package com.lornelix.core.model.user

import serialization.JsonFieldNameAnnotation

/**
 * Holds the values returned by authentication.
 * - [authToken]: the returned token.
 * - [tfas]: the optional **two_factor_authentication_code** [Map].
 * */
data class AuthenticationResponse(
    @JsonFieldNameAnnotation("token") var authToken: String = "",
    @JsonFieldNameAnnotation("two_factor_authentication_code") var tfas: Map<String, String>?
)
