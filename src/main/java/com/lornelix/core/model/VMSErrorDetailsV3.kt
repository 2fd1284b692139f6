/*
 * Holds one error detail entry; its reason defaults to null.
 */
package com.lornelix.core.model

import serialization.JsonFieldNameAnnotation

data class VMSErrorDetailsV3(
    @JsonFieldNameAnnotation("reason") val reason: VMSErrorDetailReasonV3? = null,
)
