/*
 * Carries one nullable mount string tagged with the "mount" label.
 */
package com.lornelix.core.model.camera.dewarp

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class DewarpConfig(
    @JsonFieldNameAnnotation("mount") var mount: String?
) : Serializable
