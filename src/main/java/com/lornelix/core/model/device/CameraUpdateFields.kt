/*
 * Carries a single on/off flag for a camera, serialized under the JSON key "on".
 */
package com.lornelix.core.model.device

import serialization.JsonFieldNameAnnotation

data class CameraUpdateFields(
    @JsonFieldNameAnnotation("on") val on: Boolean,
)
