package com.lornelix.core.model.exports

import com.lornelix.core.model.camera.dewarp.DewarpConfig
import org.joda.time.DateTime
import serialization.JsonFieldName

/**
 * Every field has a default, so ExportDetails() is valid and carries only a default Info.
 */
data class ExportDetails(
    /** The id of the camera to export from. */
    val deviceId: String? = null,
    /** The type of the export. */
    val type: Type? = null,

    /** When true the export will be automatically deleted. */
    val autoDelete: Boolean? = null,
    /** When true the export will only contain a local version of the footage. */
    val skipSyncToCloud: Boolean? = null,

    val period: Period? = null,

    val dewarpConfig: DewarpConfig? = null,
    @JsonFieldName("osd")
    val onScreenDisplay: OnScreenDisplay? = null,

    val playbackMultiplier: Int? = null,

    val keepOriginal: Boolean? = null,

    /** Some information about the export. */
    val info: Info = Info()
) {

    /**
     * Splits [Info.directory] on "/" and returns the selected part that points to the destination
     * (un)shared folder, or null when there is no directory or that part is empty.
     */
    val destination: String?
        get() = info.directory?.split("/")
            ?.getOrNull(1)
            ?.ifEmpty { null }

    /**
     * Keep each value equal to its JsonFieldName so the serialized name and the value string
     * agree.
     */
    enum class Type(val value: String) {
        @JsonFieldName("video")
        Video("video"),
        @JsonFieldName("timeLapse")
        Timelapse("timeLapse"),
        @JsonFieldName("bundle")
        Bundle("bundle")
    }

    /**
     * Either end may be null, and nothing here checks that start comes before end.
     */
    data class Period(val startTimestamp: DateTime? = null, val endTimestamp: DateTime? = null)

    data class Info(
        val name: String? = null,
        /** The destination directory, [ExportDetails.MAIN_DIRECTORY_PATH] by default. */
        val directory: String? = MAIN_DIRECTORY_PATH,
        val notes: String? = null,
        val tags: List<String> = listOf()
    )

    data class OnScreenDisplay constructor(val timeZone: String? = null)

    companion object {
        /**
         * With this default, destination is null: "/" splits into two empty parts. "/shared/a"
         * gives "shared", the part after the leading slash.
         */
        const val MAIN_DIRECTORY_PATH = "/"
    }
}
