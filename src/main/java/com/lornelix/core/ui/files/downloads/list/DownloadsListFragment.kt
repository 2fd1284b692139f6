/*
 * Shows a paged list of downloads, either at the top level or inside the directory named by the
 * navigation args. onViewCreated passes that directory to the view model, wires the toolbar,
 * pull-to-refresh, adapter callbacks and a details-result listener, then starts three
 * view-lifecycle coroutines. These push paging data into the list, apply per-download status
 * changes, and bind load states to the loader, empty state and refresh layout. Row taps open
 * subdirectories, play videos or open dialogs. Edits made on the details screen come back as a
 * fragment result and are patched into rows that are already loaded.
 */
package com.lornelix.core.ui.files.downloads.list

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.files.EenDownloadsAdapter
import com.lornelix.core.component.files.EenDownloadsRecyclerView.DownloadItem
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.DownloadsBinding as FragmentDownloadsListBinding
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.files.downloader.DownloadStatus
import com.lornelix.core.ui.files.downloader.VideoDownloader
import com.lornelix.core.ui.files.downloader.DownloaderSnackbar
import com.lornelix.core.ui.files.downloads.details.DownloadDetailsArgs
import com.lornelix.core.ui.files.downloads.details.DownloadDetailsViewModel
import com.lornelix.core.ui.files.downloads.list.use_case.Subtitle
import com.lornelix.core.util.ViewUtil
import com.lornelix.core.util.bindLoadState
import dialog.DownloadDialogs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.MediaSource
import playback.play
import unnamed.PendingDownload

class DownloadsListFragment :
    BindingFragment<FragmentDownloadsListBinding>(FragmentDownloadsListBinding::inflate) {
    /**
     * A null directory means the top-level list. A non-null directory shows the toolbar with that
     * name and pads the root for insets.
     */
    val args by navArgs<DownloadsListFragmentArgs>()

    /**
     * The factory lambda only runs on the first access to viewModel, in onViewCreated, when
     * requireContext already has a context to give VideoDownloader.
     */
    val viewModel by viewModels<DownloadsListViewModel> {
        createViewModelFactory()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The directory is handed to the view model before any of the collectors below start.
        viewModel.setQueryState(args.directory)
        setupUi()
        collectDownloads()
        collectPendingDownloads()
        collectLoading()

        // Only a directory screen applies inset padding to its root.
        if (args.directory != null) {
            ViewUtil.applyInsetsPadding(binding.root)
        }
    }

    private fun setupUi() {
        setupToolbar()
        setupRefresh()
        registerDetailsResultListener()
        configureAdapter()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // At the top level this block is skipped, so the toolbar keeps its layout visibility
            // and gets no listener. Only back is handled; the other callbacks do nothing.
            args.directory?.let {
                visibility = View.VISIBLE
                headerText = it
                setListener(
                    object : EenToolbar.ToolbarListener {
                        override fun onBackClick() {
                            findNavController().navigateUp()
                        }

                        override fun onCustomStartClick() {
                        }

                        override fun onSearchClearClick() {
                        }

                        override fun onSearchCancel() {
                        }

                        override fun onSearchFocusChanged(hasFocus: Boolean) {
                        }

                        override fun onSnapshotClick() {
                        }

                        override fun onTextButtonClick() {
                        }
                    },
                )
            }
        }
    }

    private fun setupRefresh() {
        binding.apply {
            // Refreshing reloads the list's paging source. The swipe layout is one of the views
            // handed to bindLoadState in collectLoading.
            swipeRefreshLayout.setOnRefreshListener { refreshDownloads(this) }
        }
    }

    private fun refreshDownloads(downloadsBinding: FragmentDownloadsListBinding) {
        downloadsBinding.downloads.refresh()
    }

    private fun registerDetailsResultListener() {
        // The details screen reports edits under this key on the activity's fragment manager (this
        // list may sit in the home's pager). It comes as this view starts, before its pages are back; the notes and tags
        // are patched into the list once they are, without a reload.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "download_details_result", viewLifecycleOwner,
        ) { key, bundle ->
            viewLifecycleOwner.lifecycleScope.launch {
                // If loadStateFlow is null, the wait is skipped and the patch runs at once. If the
                // view is destroyed while waiting, the launch is cancelled with the view lifecycle
                // scope.
                binding.downloads.loadStateFlow?.first { it.refresh is LoadState.NotLoading }
                onDetailsResult(key, bundle)
            }
        }
    }

    private fun onDetailsResult(
        @Suppress("UNUSED_PARAMETER") key: String,
        bundle: Bundle,
    ) {
        // From API 33 the typed getParcelable overload is used; older releases use the reified
        // one. Either yields null when the key is absent.
        val state =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "download_details_result_data",
                    DownloadDetailsViewModel.State::class.java,
                )
            } else {
                bundle.getParcelable<DownloadDetailsViewModel.State>("download_details_result_data")
            }

        // When the bundle has no state, or the state has no downloadId, no row is touched.
        binding.downloads.apply {
            state?.downloadId?.let {
                // A null notes value leaves the notes as they are. The tags are still updated
                // when they are present.
                state.notes?.let { notes -> updateNotes(it, notes) }
                // This is reached whenever the id is non-null.
                state.tags?.let { tags -> updateTags(it, tags) }
            }
        }
    }

    private fun createViewModelFactory() =
        DownloadsListViewModelFactory(
            VideoDownloader(requireContext(), SessionManager),
        )

    private fun onMoreClick(item: DownloadItem) {
        showDownloadOptions(item)
    }

    private fun onDeleteClick(item: DownloadItem) {
        showConfirmation(item)
    }

    private fun onDetailsClick(item: DownloadItem) {
        navigateToDetails(item)
    }

    /**
     * Runs as the action of the options dialog and passes the whole item to
     * viewModel.downloadFile.
     */
    private fun onRemoveTap(item: DownloadItem) {
        viewModel.downloadFile(item)
    }

    private fun onItemClick(item: DownloadItem) {
        // A directory opens this same screen with the item's name as the directory. A video is
        // played from its downloadUrl. Every other mime type is ignored.
        when (item.mimeType) {
            MimeType.DIRECTORY -> {
                findNavController().navigate(DownloadsListFragmentDirections.fromDirectory(item.name))
            }

            MimeType.VIDEO -> {
                createSnackbarMessage(item.downloadUrl)
            }

            else -> {}
        }
    }

    private fun buildSubtitle(item: DownloadItem): Subtitle = viewModel.buildSubtitle(item, ::getString)

    /**
     * With a null url nothing is played and the call returns null.
     */
    private fun createSnackbarMessage(url: String?) = url?.let { MediaSource.Url(it).play(requireContext()) }

    fun showDownloadOptions(item: DownloadItem) {
        DownloadDialogs.Options.downloadOptions(
            binding.root,
            item.mimeType,
            item.name,
            viewModel.formatBytes(item.size ?: 0L),
        ) {
            onRemoveTap(item)
        }
    }

    fun showConfirmation(item: DownloadItem) {
        // cancelDownload only runs from the dialog's callback, not when the dialog opens.
        DownloadDialogs.Delete.deleteDownload(requireContext()) { cancelDownload(item) }
    }

    fun cancelDownload(item: DownloadItem) {
        // Without an on-device id the method returns before cancelling anything or changing the
        // row.
        viewModel.cancelDownload(item.onDeviceDownloadId ?: return)

        binding.downloads.apply {
            item.onDeviceDownloadId?.also {
                // If downloadUrl is null, this return leaves the whole method after the view model
                // has cancelled. The row then keeps its old status and no snackbar appears.
                updateStatus(PendingDownload(it, item.downloadUrl ?: return), DownloadStatus.Cancelled)

                DownloaderSnackbar(binding.root, type = DownloaderSnackbar.Type.CANCEL).show()
            }
        }
    }

    fun navigateToDetails(item: DownloadItem) {
        // Expire and create timestamps and the size are formatted here into display strings. Start
        // and end timestamps pass through raw.
        findNavController().navigate(
            DownloadsListFragmentDirections.fromDetailsArgs(
                DownloadDetailsArgs(
                    item.downloadId,
                    item.name,
                    item.directory,
                    item.notes,
                    item.tags,
                    item.type,
                    item.startTimestamp,
                    item.endTimestamp,
                    viewModel.formatTimestamp(item.expireTimestamp),
                    viewModel.formatBytes(item.size ?: 0L),
                    viewModel.formatTimestamp(item.createTimestamp),
                    item.md5,
                ),
            ),
        )
    }

    fun configureAdapter() {
        // The download button opens the options dialog, the cancel button asks for delete
        // confirmation, and the info button opens details.
        binding.downloads.setDownloadArgs(
            EenDownloadsAdapter.Args(
                buildSubtitle = ::buildSubtitle,
                onClick = ::onItemClick,
                onDownloadClick = ::onMoreClick,
                onCancelClick = ::onDeleteClick,
                onGetInfoClick = ::onDetailsClick,
            ),
        )
    }

    fun collectDownloads() =
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished mapping when newer paging data arrives. A null
            // mapping is skipped, so the list keeps what it last showed.
            viewModel.downloadsPagingData.collectLatest { data ->
                val mappedData = viewModel.mapToItems(data) ?: return@collectLatest
                binding.downloads.submitPagingData(mappedData)
            }
        }

    fun collectPendingDownloads() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Statuses are only collected while the view is at least STARTED. Collection restarts
            // each time the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.downloadStatuses.collectLatest { statuses ->
                    statuses.forEach { entry ->
                        val (pendingDownload, status) = entry

                        binding.downloads.updateStatus(pendingDownload, status)

                        // Only Replaced and Skipped entries are dismissed from the view model
                        // after their row is updated. Each shows a snackbar of its type only when
                        // that type is non-null; for example, a Skipped status with a null type is
                        // dismissed silently. Every other status just updates the row.
                        if (status is DownloadStatus.Replaced || status is DownloadStatus.Skipped) {
                            viewModel.dismissDownload(pendingDownload)

                            status.type?.let {
                                DownloaderSnackbar(binding.root, type = it).show()
                            }
                        }
                    }
                }
            }
        }

    private fun collectLoading() =
        viewLifecycleOwner.lifecycleScope.launch {
            val binding = binding // this view's; a late load state must not read a destroyed view's binding
            // If the list exposes no load state flow, nothing is bound and this coroutine ends at
            // once.
            binding.downloads.loadStateFlow?.collectLatest { combinedLoadStates ->
                binding.apply {
                    combinedLoadStates.bindLoadState(
                        loader,
                        downloadsEmptyState,
                        downloads,
                        swipeRefreshLayout,
                    )
                }
            }
        }
}
