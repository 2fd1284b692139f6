package com.lornelix.core.model.jobs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * The interval for downloading a job
 *
 * @property startTimestamp The start timestamp of the interval.
 * @property endTimestamp The end timestamp of the interval.
 */
@Parcelize
data class DownloadJobInterval(
    val startTimestamp: DateTime?,
    val endTimestamp: DateTime?,
) : Parcelable
