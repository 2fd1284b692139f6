package com.lornelix.core.model.jobs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The result of a download job
 *
 * @property state The state of the job
 * @property intervals The result of each interval
 */
@Parcelize
data class DownloadJobResult(
    val state: String,
    val intervals: List<ResultInterval>
) : Parcelable {

    /**
     * Get the number of failed interval downloads
     */
    fun getFailedIntervals() = intervals.count { it.state != "successful" }
}
