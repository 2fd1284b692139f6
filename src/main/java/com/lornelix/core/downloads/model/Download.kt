/*
 * Models one download record read from JSON through Gson's serialized names and derives display
 * values from its details: start time, days left, size, duration and file name. Every timestamp
 * goes through the companion's getDateTime, which reads it as UTC and shifts it to the record's
 * own timezone. When a list is refreshed, updateStatus carries local UI state over from the
 * previous copy of the same record. Companion helpers filter and sort lists and can overwrite a
 * record with scripted mock states.
 */
package com.lornelix.core.downloads.model

import android.util.Log
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

/**
 * Gson fills the annotated properties from the JSON keys. The properties from downloadId onward
 * have defaults and are carried across refreshes by updateStatus.
 */
data class Download(
    var status: String,
    @SerializedName("user_id")
    var userId: String,
    @SerializedName("account_id")
    var accountId: String,
    @SerializedName("_key")
    var key: String,
    var timestamp: String,
    var attention: Boolean,
    var alert: Boolean,
    var summary: String,
    var details: DownloadDetails,
    var progress: String,
    @SerializedName("out_of_retention")
    var outOfRetention: Boolean,
    @SerializedName("class")
    var downloadClass: String,
    var downloadId: Int? = null,
    var showBlueDot: Boolean = false,
    var seenByUser: Boolean = false,
    var downloadingByUser: Boolean = false,
    var downloadProgress: Int = 0,
    var downloadedByUser: Boolean = false
) : Serializable {

    /**
     * Both start properties parse details.startTimestamp again on every access. The pretty one
     * formats it in the record's zone.
     */
    val startTimestamp: DateTime
        get() = getDateTime(details.startTimestamp, details.timezone)

    val startPrettyTimestamp: String
        get() = Download.getDateTime(
            details.startTimestamp,
            details.timezone
        ).toString(PRETTY_DATETIME_PATTERN)

    /**
     * Counts whole days from now until expiry, truncated, so 47 hours ahead gives 1 and a past
     * expiry gives zero or less. A missing expiry timestamp gives 0.
     */
    val expirationDays: Int
        get() {
            return details.taskExpireTimestamp?.let {
                getDateTime(it, details.timezone).let { expireTime ->
                    Days.daysBetween(DateTime.now().toInstant(), expireTime.toInstant()).days
                }
            } ?: 0
        }

    /**
     * Divides by 1024 at each step: 1536 bytes gives "1.50 KB", 2097152 gives "2.00 MB" and 500
     * gives "500 Bytes".
     */
    val prettySize: String
        get() {
            val sizeBytes = details.downloadSizeBytes.toFloat()
            val sizeKB = sizeBytes / 1024
            val sizeMB = sizeKB / 1024
            return if (sizeMB >= 1) {
                String.format("%.2f", sizeMB) + " MB"
            } else if (sizeKB >= 1) {
                String.format("%.2f", sizeKB) + " KB"
            } else {
                sizeBytes.toInt().toString() + " Bytes"
            }
        }

    /**
     * A missing expiry counts as expired. The return inside let exits the function directly with
     * the parsed comparison.
     */
    fun hasExpired(): Boolean = details.taskExpireTimestamp?.let {
        return getDateTime(it, details.timezone).isBeforeNow
    } ?: true

    /**
     * Formats the span from start to end as minutes and zero-padded seconds, so 125 seconds gives
     * "2:05" and minutes are not capped at 59. The end must not precede the start, because a Joda
     * Interval rejects that.
     */
    val duration: String
        get() {
            val interval =
                Interval(startTimestamp, getDateTime(details.endTimeStamp, details.timezone))
            val duration = interval.toDuration()
            val minutes = (duration.standardSeconds / 60).toInt()
            val seconds = String.format("%02d", (duration.standardSeconds % 60))
            return "${minutes}:${seconds}"
        }

    val isBundle: Boolean
        get() = details.downloadType == DOWNLOAD_TYPE_BUNDLE

    /**
     * Bundles get the zip extension and every other type gets mp4, appended to
     * details.downloadFilename.
     */
    val filename: String
        get() = "${details.downloadFilename}.${if (isBundle) ZIP_EXTENSION else MP4_EXTENSION}"

    /**
     * The local fields always come from the previous copy. It returns true only when the expired
     * state differs between the two copies. In that case it also raises the blue dot and keeps
     * this object's own seenByUser.
     */
    fun updateStatus(previousStatus: Download): Boolean {
        var hasToNotify = true
        downloadId = previousStatus.downloadId
        showBlueDot = previousStatus.showBlueDot
        downloadingByUser = previousStatus.downloadingByUser
        downloadedByUser = previousStatus.downloadedByUser
        downloadProgress = previousStatus.downloadProgress
        if (hasExpired() != previousStatus.hasExpired()) {
            showBlueDot = true
        } else {
            seenByUser = previousStatus.seenByUser
            hasToNotify = false
        }
        return hasToNotify
    }

    companion object {
        const val PROGRESS_WORKING = "working"
        private const val PROGRESS_READY = "ready"

        const val DOWNLOAD_TYPE_BUNDLE = "Bundle"
        private const val PRETTY_DATETIME_PATTERN = "YYYY-MM-dd  HH:mm:ss"
        private const val DATETIME_PATTERN = "yyyyMMddHHmmss.SSSZ"
        const val DATETIME_PATTERN_WITHOUT_TIMEZONE = "yyyyMMddHHmmss.SSS"
        private val dateTimePattern = DateTimeFormat.forPattern(DATETIME_PATTERN)
        private const val TAG = "Download"

        const val ZIP_EXTENSION = "zip"
        const val MP4_EXTENSION = "mp4"

        /**
         * The stored timestamps carry no zone, so "+0000" is appended to read them as UTC before
         * converting. The input must match yyyyMMddHHmmss.SSS or parsing throws.
         */
        fun getDateTime(timestamp: String, timezone: String): DateTime =
            DateTime.parse("$timestamp+0000", dateTimePattern).withZone(getZoneById(timezone))

        /**
         * "US/Pacific-New" is first mapped to "US/Pacific". Any identifier Joda rejects falls back
         * to the device's default zone instead of failing.
         */
        fun getZoneById(zoneId: String): DateTimeZone {
            return try {
                DateTimeZone.forID(
                    if (zoneId == "US/Pacific-New") {
                        "US/Pacific"
                    } else zoneId
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Does not exist zone identifier: $zoneId")
                DateTimeZone.getDefault()
            }
        }

        /**
         * Drops records flagged outOfRetention and keeps the input order.
         */
        fun filterOutOfRetention(downloadStatusList: List<Download>): List<Download> =
            downloadStatusList.filter {
                !it.outOfRetention
            }

        /**
         * Compares the raw timestamp strings, which match time order only while all of them share
         * one fixed-width layout, such as the one the mock writes. Equal timestamps come out in
         * reverse input order.
         */
        fun orderByTimestamp(downloadStatusList: List<Download>) =
            downloadStatusList.sortedBy { it.timestamp }.reversed()

        // -1 keeps mocking disabled; otherwise each call advances to the next mocked state
        var mockCount = -1
        /**
         * The state for the current count is applied before the counter moves on. Counts 0 to 3
         * report working at 25.5, 55.5, 75.5 and 100 percent with no expiry or image. Any other
         * count marks the download ready, expiring three days from now.
         */
        fun mockDownloadStatus(download: Download?) {
            download?.let {
                if (mockCount != -1) {
                    when (mockCount) {
                        0 -> {
                            download.apply {
                                details.taskExpireTimestamp = null
                                details.imageUrl = null
                                details.percentComplete = 25.5f
                                progress = PROGRESS_WORKING
                            }
                        }
                        1 -> {
                            download.apply {
                                details.taskExpireTimestamp = null
                                details.imageUrl = null
                                details.percentComplete = 55.5f
                                progress = PROGRESS_WORKING
                            }
                        }
                        2 -> {
                            download.apply {
                                details.taskExpireTimestamp = null
                                details.imageUrl = null
                                details.percentComplete = 75.5f
                                progress = PROGRESS_WORKING
                            }
                        }
                        3 -> {
                            download.apply {
                                details.taskExpireTimestamp = null
                                details.imageUrl = null
                                details.percentComplete = 100f
                                progress = PROGRESS_WORKING
                            }
                        }
                        else -> {
                            download.apply {
                                details.taskExpireTimestamp =
                                    DateTime.now().plusDays(3).toString(DATETIME_PATTERN_WITHOUT_TIMEZONE)
                                timestamp = DateTime.now().toString(DATETIME_PATTERN_WITHOUT_TIMEZONE)
                                details.percentComplete = 100f
                                progress = PROGRESS_READY
                            }
                        }
                    }
                } else {
                    // While mocking is disabled, this decrement and the increment below cancel
                    // out, which holds the counter at -1.
                    mockCount--
                }
            }
            // A null download still advances an enabled counter, so one mocked state is skipped.
            if (mockCount != -1 || download != null) mockCount++
        }
    }
}
