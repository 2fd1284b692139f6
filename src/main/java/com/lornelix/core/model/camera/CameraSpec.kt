/*
 * Holds one camera model's descriptive record as nullable text fields, each paired through its
 * annotation with a label such as "Known issues". It implements Serializable, so instances can
 * travel through Java serialization.
 */
package com.lornelix.core.model.camera

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

/**
 * Every property is nullable, so callers must handle a missing make, model or any other entry.
 */
data class CameraSpec(
    @JsonFieldNameAnnotation("Make") val make: String?,
    @JsonFieldNameAnnotation("Model") val model: String?,
    @JsonFieldNameAnnotation("Known issues")  val knownIssues: String?,
    @JsonFieldNameAnnotation("Special Features") val specialFeatures: String?,
    @JsonFieldNameAnnotation("Audio") val audio: String?,
    @JsonFieldNameAnnotation("Preview Resolution") val previewResolution: String?,
    @JsonFieldNameAnnotation("Video Resolution") val videoResolution: String?,
    @JsonFieldNameAnnotation("Firmware") val firmware: String?,
    @JsonFieldNameAnnotation("Support Date") val supportDate: String?,
    @JsonFieldNameAnnotation("Notes") val notes: String?,
    @JsonFieldNameAnnotation("Support URL") val supportUrl: String?): Serializable
