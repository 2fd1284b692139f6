package com.lornelix.core.api.jobs

import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.ui.files.progress.ExportsCache
import java.util.Comparator

/**
 * Paging source for download jobs.
 */
internal class DownloadJobForUserPagingSource(
    private val repository : JobsApi,
    private val userId : String,
    private val sort: String = "-createTimestamp",
    private val cache: ExportsCache = ExportsCache,
    pageSize: Int
) : EenPagingSource<DownloadJob>(pageSize) {

    /**
     * Provide the page (list of download job) for given request.
     * Only when the list is NOT empty, its data is written to the database.
     *
     * @param token Page token for the current page
     * @param pageSize Contains the batchSize for current page
     */
    override suspend fun fetchPage(token: String, pageSize: Int): PagedResponse<DownloadJob> {
        // The token is passed through, and the cache's lastRefresh is used rather than a value
        // held by this source.
        val response =
            repository.getJobs(pageSize, token, userId, sort, cache.lastRefresh)!!
        // Started job ids are recorded from the raw results before any filtering or sorting.
        cache.addStartedJobIds(response.results)
        // Kotlin sorts are stable, so each later sort keeps the earlier order within ties: newest
        // first, then non-started ahead of started, then the final grouping.
        return response.copy(results =
            sortByNotInProgress(
                sortByStarted(filterActive(response.results).sortedWith(CreateTimestampComparator()))
            ).toList()
        )
    }

    // Keeps started and pending jobs, and successful ones that are failed, partially failed
    // or accepted by the cache; every check is evaluated for each job.
    private fun filterActive(list: List<DownloadJob>) =
        list.filter {
            // Infix and/or share one precedence and group left to right, so this reads
            // ((isSuccessResult and removed) or partiallyFailed or failed) within isSuccess, then
            // or isPending.
            val active = it.isSuccess() and (it.isSuccessResult() and cache.removeSuccessfulJob(it) or it.isPartiallyFailed() or it.isFailed()) or it.isPending()
            it.isStarted() or active
        }

    private fun sortByCreateTimestamp(list: List<DownloadJob>): List<DownloadJob> {
        return list.sortedWith(CreateTimestampComparator())
    }

    private fun sortByStarted(list: List<DownloadJob>): List<DownloadJob> {
        return list.sortedWith(StartedComparator())
    }

    private fun sortByNotInProgress(list: List<DownloadJob>): List<DownloadJob> {
        return list.sortedWith(NotInProgressComparator())
    }

    class CreateTimestampComparator : Comparator<DownloadJob> {
        /**
         * The parameters are swapped, so this orders by createTimestamp descending (newest first).
         */
        override fun compare(p1: DownloadJob, p0: DownloadJob) = compareValues(p0.createTimestamp, p1.createTimestamp)
    }

    class StartedComparator : Comparator<DownloadJob> {
        /**
         * false sorts before true, so jobs that are not started come first.
         */
        override fun compare(p0: DownloadJob, p1: DownloadJob) = compareValues(p0.isStarted(), p1.isStarted())
    }

    class NotInProgressComparator : Comparator<DownloadJob> {
        /**
         * Jobs that are neither pending nor not-in-progress compare as false and come first.
         */
        override fun compare(p0: DownloadJob, p1: DownloadJob) = compareValues(p0.isPending() || p0.isNotInProgress(), p1.isPending() || p1.isNotInProgress())
    }
}
