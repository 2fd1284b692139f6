/*
 * Models a camera as a serializable record whose properties map to JSON keys through
 * JsonFieldNameAnnotation, with nested parameter and schedule types and an aspect-ratio enum.
 * Equality and hashing are overridden together so that they use the same fields.
 */
package com.lornelix.core.model.camera

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class Camera(
    @JsonFieldNameAnnotation("id")
    val id: String,
    @JsonFieldNameAnnotation("name")
    var name: String,
    @JsonFieldNameAnnotation("timezone")
    var timezone: String,
    @JsonFieldNameAnnotation("utcOffset")
    var utcOffset: Int,
    @JsonFieldNameAnnotation("settings")
    var settings: CameraSettings,
    @JsonFieldNameAnnotation("tags")
    var tags: Array<String>,
    @JsonFieldNameAnnotation("camera_info")
    var cameraInformation: CameraInformation,
    @JsonFieldNameAnnotation("camera_parameters")
    var cameraParameters: CameraParameters,
    @JsonFieldNameAnnotation("bridges")
    var bridges: Map<String, String>?
) : Serializable {

    /**
     * floatValue is width over height and reverseFloatValue is height over width, cut to two
     * decimals (16:9 gives 1.77 and 0.5625).
     */
    enum class AspectRatio(val ratio: String, val floatValue: Float, val reverseFloatValue: Float) {
        @JsonFieldNameAnnotation("4x3")
        RATIO_4x3("4:3", 1.33f, 0.75f),

        @JsonFieldNameAnnotation("16x9")
        RATIO_16x9("16:9", 1.77f, 0.5625f),

        @JsonFieldNameAnnotation("1x1")
        RATIO_1x1("1:1", 1.0f, 1.0f);

        companion object {
            fun valueOfRatio(ratio: String?): AspectRatio? {
                // Matches the colon form such as "16:9", not the annotated "16x9" form; null or
                // unknown input yields null.
                return entries.find { it.ratio == ratio }
            }
        }
    }

    data class CameraParameters(
        @JsonFieldNameAnnotation("active_settings")
        var cameraActiveSettings: CameraActiveSettings,
        @JsonFieldNameAnnotation("user_settings")
        var cameraUserSettings: CameraUserSettings
    ) : Serializable

    data class CameraUserSettings(
        @JsonFieldNameAnnotation("schedules")
        var cameraScheduledAlerts: Map<String, CameraSchedule>
    ) : Serializable

    // Equality only considers id, name, timezone, bridges and tags.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails this check, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        other as Camera
        // Returns true only when none of the five compared fields differ, with tags compared
        // element by element.
        return !(
            id != other.id ||
                name != other.name ||
                timezone != other.timezone ||
                bridges != other.bridges ||
                !tags.contentEquals(other.tags)
            )
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal cameras get equal hashes; a null
        // bridges map adds 0.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + (bridges?.hashCode() ?: 0)
        result = 31 * result + tags.contentHashCode()
        return result
    }
}
