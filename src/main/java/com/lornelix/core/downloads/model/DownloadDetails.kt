/*
 * Holds the details of one download task as Gson reads them from JSON, with most keys mapped to
 * snake_case names by @SerializedName. The unannotated timezone, notes and checksum fields use
 * their property names as keys. Only the expiry timestamp, frame rate, notes and image URL are
 * declared nullable.
 */
package com.lornelix.core.downloads.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Timestamps, frame rate, size and playback speed are all strings, so callers must parse them
 * before doing arithmetic. Every property is a var, so the data-class equals and hashCode follow
 * the current values. Serializable requires every field type to stay serializable.
 */
@Suppress("PropertyName")
data class DownloadDetails(
    @SerializedName("task_expire_timestamp")
    var taskExpireTimestamp: String?,

    @SerializedName("camera_id")
    var cameraId: String,

    var timezone: String,

    @SerializedName("is_camera_name_enabled")
    var cameraNameEnabled: Boolean,

    @SerializedName("end_timestamp")
    var endTimeStamp: String,

    @SerializedName("is_timestamp_enabled")
    var timestampEnabled: Boolean,

    @SerializedName("movie_in_fps")
    var movieInFps: String?,

    // Byte count as delivered by the server, kept as a string
    @SerializedName("download_size_bytes")
    var downloadSizeBytes: String,

    @SerializedName("download_url")
    var downloadUrl: String,

    @SerializedName("playback_speed")
    var playbackSpeed: String,

    @SerializedName("download_filename")
    var downloadFilename: String,

    @SerializedName("video_description")
    var videoDescription: String,

    @SerializedName("percent_complete")
    var percentComplete: Float,

    @SerializedName("start_timestamp")
    var startTimestamp: String,

    var notes: String?,

    @SerializedName("image_url")
    var imageUrl: String?,

    var checksum: String,

    @SerializedName("download_type")
    var downloadType: String,

    @SerializedName("user_full_name")
    var userFullName: String
) : Serializable
