/*
 * Holds a camera's default input and output lists, read from the JSON key "d", where every IO
 * entry has a nullable token, type and name.
 */
package com.lornelix.core.model.camera

import serialization.JsonFieldNameAnnotation

import java.io.Serializable
import java.util.ArrayList

data class CameraIO(
    @JsonFieldNameAnnotation("d")
    var default: CameraIODefaults
) : Serializable {
    data class CameraIODefaults(
        var inputs: ArrayList<IO>,
        var outputs: ArrayList<IO>
    ) : Serializable

    data class IO(
        var token: String?,
        var type: String?,
        var name: String?
    ) : Serializable
}
