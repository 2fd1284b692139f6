package com.lornelix.core.downloads.model

import com.google.gson.annotations.SerializedName

/** A legacy download request: a camera's video between two timestamps (Download's yyyyMMddHHmmss.SSS form), as the list's entries describe it. */
data class DownloadRequest(
    @SerializedName("camera_id") val cameraId: String,
    @SerializedName("start_timestamp") val startTimestamp: String,
    @SerializedName("end_timestamp") val endTimeStamp: String,
    @SerializedName("video_description") val name: String,
    @SerializedName("is_timestamp_enabled") val includeTimestamp: Boolean,
    @SerializedName("playback_speed") val playbackSpeed: String,
    @SerializedName("download_type") val downloadType: String,
    @SerializedName("notes") val note: String,
)
