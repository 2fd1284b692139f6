package com.lornelix.core.model.jobs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wrapper class for [DownloadJob] that has the information of if the job is currently exporting
 */
@Parcelize
data class DownloadJobExportable (
    val job: DownloadJob,
    val isExporting: Boolean = job.progress > 0
): Parcelable
