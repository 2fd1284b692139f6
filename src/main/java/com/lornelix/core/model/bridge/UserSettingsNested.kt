/*
 * Holds the active application and the camera output states, keyed by string, that sit under the
 * settings JSON field.
 */
package com.lornelix.core.model.bridge

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class UserSettingsNested(
        @JsonFieldNameAnnotation("active_application")
        var activeApplication: ActiveApplication?,

        @JsonFieldNameAnnotation("camera_io_output_state")
        var outputState: Map<String, CameraIO.State>?,
) : Serializable
