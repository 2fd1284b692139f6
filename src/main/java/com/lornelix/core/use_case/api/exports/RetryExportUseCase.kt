/*
 * Retries an export through the export API and, on success, removes the job from the exports cache
 * and returns the caller's list position. A failed Result is logged and becomes null, so the
 * caller can tell whether to update that row.
 */
package com.lornelix.core.use_case.api.exports

import android.util.Log
import com.lornelix.core.api.exports.ExportCopyApi
import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.model.exports.RetryStrategy
import com.lornelix.core.ui.files.progress.DownloadsProgressViewModel
import com.lornelix.core.ui.files.progress.ExportsCache

class RetryExportUseCase(
    private val repository: ExportCopyApi,
    private val cache: ExportsCache = ExportsCache
) {
    /**
     * The !! throws if the API returns null instead of a Result; only a failed Result maps to
     * null.
     */
    suspend fun retryExport(job: DownloadJob, position: Int): Int? =
        repository.retryExport(job.id, RetryStrategy())!!.fold(
            onSuccess = {
                cache.removeJob(job)
                Log.d(
                    DownloadsProgressViewModel::class.simpleName,
                    "Retry export with id ${job.id}"
                )
                position
            },
            onFailure = { e ->
                Log.e(DownloadsProgressViewModel::class.simpleName, e.message.toString())
                null
            }
        )
}
