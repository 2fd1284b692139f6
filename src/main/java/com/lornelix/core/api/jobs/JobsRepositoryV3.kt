package com.lornelix.core.api.jobs

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.util.cache.withCacheAndUpdates
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Response

/**
 * Repository for download jobs, backed by the API and a database cache.
 */
class JobsRepositoryV3(
    private val api: DownloadJobsApi,
    private val database: VMSDatabase
) : JobsApi {

    /**
     * sort and lastRefresh are not forwarded, so the source uses its default sort and the cache's
     * lastRefresh.
     */
    override fun getJobsPaging(
        batchSize: Int,
        userId: String,
        sort: String,
        lastRefresh: DateTime?
    ): Flow<PagingData<DownloadJob>> = Pager(
        config = PagingConfig(pageSize = batchSize),
        pagingSourceFactory = { DownloadJobForUserPagingSource(this, userId, pageSize = batchSize) }
    ).flow

    /**
     * Any Throwable from the call is returned as a failure instead of being thrown to the caller.
     */
    override suspend fun downloadJob(jobId: String): Result<Response<ResponseBody>> =
        try {
            Result.success(api.deleteDownloadJob(jobId)!!)
        } catch (e: Throwable) {
            Result.failure(e)
        }

    override suspend fun getJobs(
        batchSize: Int,
        nextPageToken: String?,
        userId: String,
        sort: String,
        lastRefresh: DateTime?
    ): PagedResponse<DownloadJob> {
        val dao = database.getDownloadJobDao()
        // Only the first page asks for the jobs updated since lastRefresh and reads the cache back;
        // a later page is fetched whole at its token.
        val firstPage = nextPageToken.isNullOrEmpty()
        var page: PagedResponse<DownloadJob>? = null
        val response = withCacheAndUpdates(
            
            {
                val jobs = api.getDownloadJobs(batchSize, nextPageToken, userId, sort, lastRefresh.takeIf { firstPage })!!
                page = jobs
                if (jobs.results.isNotEmpty()) {
                    jobs.results.forEach { dao.insert(it) }
                }
                jobs.results
            },
            { dao.getAll() },
            { response ->
                if (response.isNotEmpty()) {
                    response.forEach { dao.insert(it) }
                }
            },
            {},
            database,
            firstPage && lastRefresh != null
        )
        // The cache read back holds every job stored so far, so no page follows it; otherwise the
        // server's tokens lead on. totalRecords is the size of this list.
        val tokens = page.takeIf { !firstPage || lastRefresh == null }
        return PagedResponse(nextPageToken = tokens?.nextPageToken, prevPageToken = tokens?.prevPageToken, totalSize = response.orEmpty().size, results = response.orEmpty())
    }
}
