/*
 * A process-wide singleton that holds the ids of started export jobs. It also keeps a refresh time
 * set five seconds before the clock.
 */
package com.lornelix.core.ui.files.progress

import com.lornelix.core.model.jobs.DownloadJob
import org.joda.time.DateTime
import time.Clock

object ExportsCache {

    const val REFRESH_OFFSET_SECONDS = 5

    private val jobIds = mutableSetOf<String>()
    var lastRefresh: DateTime? = null
        private set

    fun removeSuccessfulJob(job: DownloadJob): Boolean {
        // The id is removed only when that job itself reports a success result; any other job
        // leaves the set unchanged.
        return jobIds.removeIf { job.id == it && job.isSuccessResult() }
    }

    fun removeJob(job: DownloadJob): Boolean {
        return jobIds.removeIf { job.id == it }
    }

    fun addStartedJobIds(data: List<DownloadJob>) {
        jobIds.addAll(data.filter { it.isStarted() }.map { it.id })
        updateLastRefresh()
    }

    fun updateLastRefresh() {
        // Example: a refresh at second 100 stores second 95.
        lastRefresh = Clock.now().minusSeconds(REFRESH_OFFSET_SECONDS)
    }
}
