/*
 * Backs a downloads progress screen by exposing the current user's download jobs as a cached
 * paging flow, plus shared flows for refresh ticks, snackbar messages and retried list positions.
 * Reading downloadJobs starts a loop that emits a refresh tick every five seconds and builds the
 * paging flow, which is then reused for later reads. Retry and delete clicks call the remote side
 * through the use case or repository, remove the job's row from the local database on the injected
 * dispatcher, and report results through the flows. Every collaborator has a default
 * implementation but can be passed in.
 */
package com.lornelix.core.ui.files.progress

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.exports.ExportCopyApi
import com.lornelix.core.api.exports.ExportsApi
import com.lornelix.core.api.exports.ExportsRepositoryV3
import com.lornelix.core.api.jobs.DownloadJobsApi
import com.lornelix.core.api.jobs.JobsApi
import com.lornelix.core.api.jobs.JobsRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.exports.RetryExportUseCase
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadsProgressViewModel @JvmOverloads constructor(
    private val database: VMSDatabase,
    exportsApi: ExportsApi = ApiClient.retrofit.create(ExportsApi::class.java),
    jobsApi: DownloadJobsApi = ApiClient.retrofit.create(DownloadJobsApi::class.java),
    private val repository: JobsApi = JobsRepositoryV3(jobsApi, database),
    private val sessionManager: SessionManager = SessionManager,
    private val exportsRepository: ExportCopyApi = ExportsRepositoryV3(exportsApi),
    private val retryJobUseCase: RetryExportUseCase = RetryExportUseCase(exportsRepository),
    private val exportsCache: ExportsCache = ExportsCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * These shared flows have no replay, so a value emitted while nothing is collecting is lost
     * rather than delivered later.
     */
    private val refreshSignal = MutableSharedFlow<Boolean>()
    val refreshing = refreshSignal.asSharedFlow()

    private val snackbarEvents = MutableSharedFlow<ExportSnackbarMessage>()
    /**
     * distinctUntilChanged drops a message equal to the one just before it, so two identical
     * results in a row show one snackbar.
     */
    var snackbarMessages: Flow<ExportSnackbarMessage> = snackbarEvents.asSharedFlow().distinctUntilChanged()

    private val retryPositionState = MutableSharedFlow<Int>()
    val retryPositions = retryPositionState.asSharedFlow()

    private var pagingData: Flow<PagingData<DownloadJob>>? = null

    private var refreshJob: Job? = null

    /**
     * The first tick comes only after the first 5000 ms delay; the loop ends when viewModelScope
     * is cancelled.
     */
    fun refreshEvery5seconds() = viewModelScope.launch(dispatcher) {
        while (isActive) {
            delay(5000)
            refreshSignal.emit(true)
        }
    }

    /**
     * The flow is built once and stored, so later reads return it unchanged even if the cached
     * lastRefresh value has moved on; with no signed-in user an empty flow is returned and nothing
     * is stored.
     */
    val downloadJobs: Flow<PagingData<DownloadJob>>
        get() {
            // The first read of this property starts the refresh loop in viewModelScope.
            if (refreshJob?.isActive != true) refreshJob = refreshEvery5seconds()

            val userId = sessionManager.currentUser?.id

            if (userId != null) {
                this.pagingData?.let { return it }
                val lastRefresh = exportsCache.lastRefresh
                // cachedIn keeps loaded pages in viewModelScope, so a collector that resubscribes
                // gets the pages already loaded instead of starting a new load.
                val pagingData = repository
                    .getJobsPaging(100, userId, "-createTimestamp", lastRefresh)
                    .cachedIn(viewModelScope)
                this.pagingData = pagingData
                return pagingData
            }

            return flowOf(PagingData.empty())
        }

    fun onExportStarted() = viewModelScope.launch {
        snackbarEvents.emit(ExportSnackbarMessage.Exporting)
    }

    fun onExportFailure() = viewModelScope.launch {
        snackbarEvents.emit(ExportSnackbarMessage.Failed)
    }

    fun onExportSuccess() = viewModelScope.launch {
        snackbarEvents.emit(ExportSnackbarMessage.Success)
    }

    fun onExportPartialFailure() = viewModelScope.launch {
        snackbarEvents.emit(ExportSnackbarMessage.PartiallyFailed)
    }

    /**
     * When retryExport returns null, the coroutine stops here: no position is emitted and the
     * local row is kept.
     */
    fun onRetryClick(job: DownloadJob, position: Int) = viewModelScope.launch {
        retryJobUseCase.retryExport(job, position) ?: return@launch
        retryPositionState.emit(position)

        withContext(dispatcher) {
            database.getDownloadJobDao().deleteById(job.id)
        }
    }

    fun onDeleteClick(jobId: String) = viewModelScope.launch {
        // The row is read before it is deleted so the archive check below still has its data; item
        // is null when no row has that id.
        val item = withContext(dispatcher) {
            val zoomCacheItem = database.getDownloadJobDao().getById(jobId)

            database.getDownloadJobDao().deleteById(jobId)

            return@withContext zoomCacheItem
        }

        // The local row is already deleted at this point, so a failure only gets logged; on
        // success the message depends on whether the deleted row was an archive export.
        repository.downloadJob(jobId)!!.onSuccess {
            val message = if (item?.isArchiveExport() == true) {
                ExportSnackbarMessage.ArchiveFileDeleted
            } else {
                ExportSnackbarMessage.FileDeleted
            }
            snackbarEvents.emit(message)
        }.onFailure {
            Log.e(DownloadsProgressViewModel::class.simpleName, it.message.toString())
        }
    }
}
