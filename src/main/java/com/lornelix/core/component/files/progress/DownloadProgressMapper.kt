package com.lornelix.core.component.files.progress

import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.model.jobs.DownloadJobResult
import com.lornelix.core.util.roundToPercentInt

/**
 * Maps [DownloadJob] state into a single [DownloadProgressState] for UI display.
 */
object DownloadProgressMapper {

    /**
     * Maps a [DownloadJob] into the corresponding [DownloadProgressState].
     *
     * - Queued states take precedence
     * - Then started/progress
     * - Then error or partial failures
     * - Falls back to [DownloadProgressState.Idle]
     *
     * @param downloadJob the download job to map
     * @return a [DownloadProgressState] representing the job.
     */
    fun fromJob(downloadJob: DownloadJob): DownloadProgressState {
        return when {
            // Branch order sets priority: a job counted as pending or not in progress shows Queued
            // even if other flags are also set.
            downloadJob.isPending() ||
                    downloadJob.isNotInProgress() -> DownloadProgressState.Queued
            downloadJob.isStarted() -> {
                DownloadProgressState.Started(
                    downloadJob.progress.roundToPercentInt()
                )
            }

            downloadJob.isFailed() -> DownloadProgressState.Failed
            // Needs a non-null result whenever a job is both successful and partially failed; a
            // null result throws here.
            downloadJob.isSuccess() && downloadJob.isPartiallyFailed() -> fromResult(downloadJob.result!!)
            else -> DownloadProgressState.Idle
        }
    }

    /**
     * Maps a raw [DownloadJobResult] into a [DownloadProgressState] based on interval failure statistics.
     *
     * If all intervals failed, returns [DownloadProgressState.Failed].
     * Otherwise, computes the success rate as a percentage and returns [DownloadProgressState.PartiallyFailed].
     *
     * @param result result of the download job
     * @return [DownloadProgressState] representing success or partial failure
     */
    fun fromResult(result: DownloadJobResult): DownloadProgressState {
        // If intervals is empty and failedIntervals is 0, this check is true and Failed is
        // returned, so the division below never divides by zero.
        return if (result.getFailedIntervals() == result.intervals.size) {
            DownloadProgressState.Failed
        } else {
            // Integer division rounds the failed share down, so the success rate is rounded up.
            // For example, 1 failed of 3 gives 100 - 33 = 67.
            val successRate =
                100 - ((result.getFailedIntervals() * 100) / result.intervals.size)
            DownloadProgressState.PartiallyFailed(successRate)
        }
    }
}
