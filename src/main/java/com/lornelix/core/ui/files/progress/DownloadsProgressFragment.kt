/*
 * Shows a paged list of export jobs that are not finished yet, with swipe-to-refresh, a load-state
 * footer, an empty state and snackbars. onViewCreated builds the adapter first, and the other
 * collectors then feed it. Jobs from the view model are filtered before they reach the adapter.
 * Successful jobs are dropped from the list, and each one notifies the parent host and the view
 * model. Row actions (retry, confirmed delete, export outcomes) go to the view model. Its refresh
 * signals, retry positions and snackbar messages come back through coroutines tied to the view
 * lifecycle.
 */
package com.lornelix.core.ui.files.progress

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.filter
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.SwipeRecyclerBinding as FragmentDownloadsProgressBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.jobs.DownloadJobExportable
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.util.bindLoadState
import host.DownloadsHost
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import snackbar.ErrorSnackbar

class DownloadsProgressFragment : BindingFragment<FragmentDownloadsProgressBinding>(FragmentDownloadsProgressBinding::inflate) {

    private val viewModel by viewModels<DownloadsProgressViewModel> {
        VMSDatabaseViewModelFactory()
    }

    private val footer = EenLoadStateAdapter()
    /**
     * Assigned only in setupRecyclerView, so anything that reads it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadProgressAdapter: ExportsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must stay first, because the listeners and collectors set up after it all use
        // downloadProgressAdapter.
        setupRecyclerView()
        setupRefreshListener()
        observeExports()
        observeSnackbars(view)
        observeItemRemoved()
        setupEmptyState()
        collectRefresh()
    }

    private fun setupEmptyState() = with(binding) {
        // API 33 and later use the typed getParcelable overload, and older versions use the
        // deprecated one. A missing bundle or a null reason leaves the empty state unchanged.
        arguments?.let { args ->
            val reason = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARG_REASON, EenEmptyState.Reason::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<EenEmptyState.Reason>(ARG_REASON)
            }
            reason?.let { emptyState.setReason(it) }
        }

        emptyState.setButtonClickListener {
            try {
                findNavController().navigate(MainNavDirections.actionToLayouts())
            } catch (e: Exception) {
                ErrorSnackbar(binding.root, message = getString(R.string.tryagainlater)).show()
            }
        }
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        // onRetryClick looks up the job by id among the items loaded so far. If no loaded item
        // matches, the retry is silently ignored.
        val args = ExportsAdapter.Args(
            onRetryClick = { id, position ->
                val localJob = downloadProgressAdapter.snapshot().items.firstOrNull { it.job.id == id }
                localJob?.let { viewModel.onRetryClick(it.job, position) }
            },
            onDeleteClick = { id -> showDeleteConfirmation(id) },
            onExportFailure = { viewModel.onExportFailure() },
            onExportPartialFailure = { viewModel.onExportPartialFailure() },
            onExportStarted = { viewModel.onExportStarted() }
        )
        downloadProgressAdapter = ExportsAdapter(args)
        layoutManager = LinearLayoutManager(context)
        adapter = downloadProgressAdapter.withLoadStateFooter(footer)
        (itemAnimator as? SimpleItemAnimator)?.apply { supportsChangeAnimations = false }
        collectLoadState()
    }

    private fun setupRefreshListener() {
        with(binding) {
            swipeRefreshLayout.setOnRefreshListener {
                // The shimmer shows at once, and bindLoadState later sets it from the load state
                // that the refresh produces.
                shimmer.isVisible = true
                downloadProgressAdapter.refresh()
            }
        }
    }

    private fun collectRefresh() = viewLifecycleOwner.lifecycleScope.launch {
        // Every value from refreshing reloads the list. collectLatest drops the work of an older
        // value when a newer one arrives.
        viewModel.refreshing.collectLatest {
            downloadProgressAdapter.refresh()
        }
    }

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the view drops below STARTED and restarts when it returns, so the
        // views are only updated while visible.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            downloadProgressAdapter.loadStateFlow
                .collectLatest { loadState ->
                    binding.apply {
                        loadState.bindLoadState(
                            progress = shimmer,
                            emptyState = emptyState,
                            recycler = recyclerView,
                            swipeRefreshLayout = swipeRefreshLayout
                        )
                    }
                }
        }
    }

    private fun observeItemRemoved() = viewLifecycleOwner.lifecycleScope.launch {
        // Each emitted position is rebound, so the retried row redraws with its new state.
        viewModel.retryPositions.collectLatest { position ->
            downloadProgressAdapter.notifyItemChanged(position)
        }
    }

    private fun observeSnackbars(view: View?) = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The scope of this block is cancelled below STARTED. That stops the collection,
            // including a deletion pause in progress.
            viewModel.snackbarMessages.onEach { msg ->
                if (view?.isAttachedToWindow == false) return@onEach
                val snackbar = view?.let { ExportSnackbar(it, type = msg) } ?: return@onEach
                // A deletion shows the progress indicator before the snackbar appears
                if (msg == ExportSnackbarMessage.FileDeleted) {
                    // Messages are handled one at a time, so any message after a deletion waits
                    // out this pause before it shows.
                    delayForDeletion()
                }
                snackbar.show()
            }.shareIn(this, started = SharingStarted.Eagerly)
        }
    }

    private suspend fun delayForDeletion() {
        val progressBar = binding.progressBar

        progressBar.animate().alpha(1f)
        progressBar.setLoading(true)

        // The indicator stays visible for a fixed three seconds before the snackbar appears.
        delay(3_000.milliseconds)

        progressBar.animate().alpha(0f)
        progressBar.setLoading(false)
    }

    private fun observeExports() = viewLifecycleOwner.lifecycleScope.launch {
        // No repeatOnLifecycle wraps this flow, so the job list is collected from view creation
        // until the view is destroyed.
        viewModel.downloadJobs
            .onEach { data ->
                // Finished jobs leave the list and notify the parent
                data.filter { jobResult ->
                    if (jobResult.isSuccessResult()) {
                        // This runs once for each successful item whenever paging data passes
                        // through the filter. The same job can fire it again if a later emission
                        // still holds it.
                        notifyParentDownloadsFinished()
                        false
                    } else {
                        true
                    }
                }
                    .map { DownloadJobExportable(it) }
                    .also { data -> downloadProgressAdapter.submitData(data) }
            }
            .shareIn(this, started = SharingStarted.Eagerly)
    }

    /**
     * Called from inside the paging filter, so it may run several times within one load.
     */
    private fun notifyParentDownloadsFinished() {
        (parentFragment as? DownloadsHost)?.onDownloadCompleted()
        viewModel.onExportSuccess()
    }

    private fun showDeleteConfirmation(jobId: String) {
        context?.let { ctx ->
            EenAlertDialog.Builder(ctx).apply {
                setTitle(R.string.downloads_progress_delete_dialog_title)
                setBody(R.string.downloads_progress_delete_dialog_message)
                // Deletion is wired to the negative button, and the positive button gets no
                // callback here.
                setNegativeButton(R.string.downloads_progress_delete_dialog_negative) { ->
                    viewModel.onDeleteClick(jobId)
                }
                setPositiveButton(R.string.downloads_progress_dialog_positive)
                show()
            }
        }
    }

    companion object {
        const val ARG_REASON = "reason"

        /**
         * Stores the reason under ARG_REASON, and setupEmptyState reads it back from the
         * arguments.
         */
        fun newInstance(reason: EenEmptyState.Reason) = DownloadsProgressFragment().apply {
            arguments = bundleOf(ARG_REASON to reason)
        }
    }
}
