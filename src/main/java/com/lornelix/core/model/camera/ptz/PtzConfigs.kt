/*
 * Wraps one nullable PtzConfig whose field is annotated with "v".
 */
package com.lornelix.core.model.camera.ptz

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class PtzConfigs(
    @field:JsonFieldNameAnnotation("v")
    var ptzConfig: PtzConfig?,
) : Serializable
