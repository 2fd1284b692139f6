package com.lornelix.core.model

import serialization.JsonFieldNameAnnotation

import java.io.IOException

/**
 * Class that can be returned with an oauth error.
 */
data class OauthErrorV3(
    @JsonFieldNameAnnotation("error") val error: String,
) : IOException(error)
