package com.lornelix.core.model.jobs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments for downloading a job
 */
@Parcelize
data class DownloadJobArguments(
    val deviceId: String = "",
    val destination: String = "",
    val intervals: List<DownloadJobInterval> = emptyList(),
    val originalRequest: OriginalRequest = OriginalRequest(),
) : Parcelable {

    // Only the number of intervals is shown, not the intervals themselves
    override fun toString(): String =
        "deviceId: $deviceId, destination: $destination, intervals: ${intervals.size}"
}
