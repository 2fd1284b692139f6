package com.lornelix.core.ui.history_browser.exports.video.use_case

import com.lornelix.core.model.exports.ExportDetails
import datetime.DateTimeExtensions.plusDuration
import org.joda.time.DateTime
import kotlin.time.Duration

/**
 * Formats human-readable file names for export entries.
 *
 * The name is built as:
 * `"<TypeValue> <CameraName> <yyyy-MM-dd HH-mm-ss of (startDateTime + timeOffset)>"`.
 */
class ExportNameFormatter {

    /**
     * Builds a readable export file name.
     *
     * @param type The export type (its [ExportDetails.Type.value] is used as the prefix).
     * @param cameraName The camera display name.
     * @param startDateTime The period start; offset is applied in the output.
     * @param timeOffset Offset added to [startDateTime] (default: zero).
     * @return A formatted string.
     */
    fun formatFileName(
        type: ExportDetails.Type,
        cameraName: String,
        startDateTime: DateTime,
        timeOffset: Duration = Duration.ZERO
    ) =
        "${type.value} $cameraName ${startDateTime.plusDuration(timeOffset).toString(TIMESTAMP_PATTERN)}"

    /**
     * Hyphens instead of colons keep the time part usable in file names.
     */
    companion object {
        /**
         * For example, a Timelapse from camera "Lobby" at 2024-01-05 14:30:09 becomes "<value>
         * Lobby 2024-01-05 14-30-09".
         */
        const val TIMESTAMP_PATTERN = "yyyy-MM-dd HH-mm-ss"
    }
}
