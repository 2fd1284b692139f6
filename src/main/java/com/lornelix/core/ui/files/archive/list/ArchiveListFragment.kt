/*
 * Lists the archive's files and folders, for the root or for one folder given by the navigation
 * arguments, in a paged recycler view with swipe-to-refresh. The view model supplies the file
 * flow, the download statuses and the formatting. This fragment pushes those into the list and
 * turns list callbacks into navigation, dialogs and download actions. The view model must learn
 * the current directory before any collector starts. Edits made on the details screen come back as
 * a fragment result and are patched into the visible rows.
 */
package com.lornelix.core.ui.files.archive.list

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.files.EenFilesAdapter
import com.lornelix.core.component.files.EenFilesRecyclerView.FileItem
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.FilesListBinding as FragmentArchiveListBinding
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsViewModel
import com.lornelix.core.ui.files.downloader.DownloadStatus
import com.lornelix.core.ui.files.downloader.VideoDownloader
import com.lornelix.core.ui.files.downloader.DownloaderSnackbar
import com.lornelix.core.ui.files.downloads.list.DownloadsListViewModelFactory
import com.lornelix.core.util.ViewUtil
import com.lornelix.core.util.bindLoadState
import dialogs.FileDialogs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import popup.SortDialog
import popup.SortDialog.SortOption
import routes.Route
import routing.openRoute
import unnamed.PendingDownload

/** Fragment showing the list of archive files and directories. */
class ArchiveListFragment : BindingFragment<FragmentArchiveListBinding>(
    FragmentArchiveListBinding::inflate,
) {
    /**
     * Null directory means the archive root; non-null means a nested folder, which changes the
     * toolbar, the empty-state reason and the inset padding.
     */
    private val args by navArgs<ArchiveListFragmentArgs>()

    /**
     * The factory runs lazily on first access, so requireContext() is only called once the
     * fragment is attached.
     */
    private val viewModel by viewModels<ArchiveListViewModel> {
        DownloadsListViewModelFactory(VideoDownloader(requireContext(), SessionManager))
    }

    /**
     * The listener is registered on the activity's fragment manager and tied to
     * viewLifecycleOwner, so it is removed with the view and re-added each time the view is
     * created.
     */
    private fun registerDetailsResultListener() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            RESULT_ARCHIVE_DETAILS_REQUEST_KEY,
            viewLifecycleOwner,
        ) { _, bundle ->
            val details =
                if (Build.VERSION.SDK_INT >= 33) {
                    // The typed getParcelable overload exists only from API 33, so older devices
                    // fall back to the untyped, deprecated form below.
                    bundle.getParcelable(RESULT_ARCHIVE_DETAILS_DATA_KEY, ArchiveDetailsViewModel.State::class.java)
                } else {
                    bundle.getParcelable<ArchiveDetailsViewModel.State>(RESULT_ARCHIVE_DETAILS_DATA_KEY)
                } ?: return@setFragmentResultListener

            // Each elvis return stops the update at the first null field, so a result with a null
            // name changes nothing, and a null tags value leaves the notes applied but skips the
            // tags and the refresh.
            val fileId = details.fileId ?: return@setFragmentResultListener
            // containsFile is checked before the notes and tags are written, and its answer
            // decides whether a full refresh follows those in-place edits.
            val alsoRefresh = binding.filesRecyclerView.containsFile(fileId, name = details.name ?: return@setFragmentResultListener)

            binding.filesRecyclerView.setNotes(fileId, details.notes ?: return@setFragmentResultListener)
            binding.filesRecyclerView.setTags(fileId, details.tags ?: return@setFragmentResultListener)
            if (alsoRefresh) binding.filesRecyclerView.refresh()
        }
    }

    private fun setupRefresh() {
        // Refresh reloads the paged list; the spinner is hidden again by the load-state binding in
        // collectLoading.
        binding.swipeRefresh.setOnRefreshListener { binding.filesRecyclerView.refresh() }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // The toolbar stays in its layout default at the root and is only made visible and wired
        // for a nested directory.
        args.directory?.let {
            toolbar.visibility = View.VISIBLE
            // The header is the last path segment, for example "clips/front" gives "front". A
            // trailing slash or an empty path leaves an empty segment, so the archive title is
            // shown instead.
            val name = it.split("/").last().ifEmpty { getString(R.string.archive) }
            toolbar.headerText = name

            toolbar.setListener(
                object : EenToolbar.ToolbarListener {
                    override fun onSearchClearClick() {}

                    override fun onSearchFocusChanged(hasFocus: Boolean) {}

                    override fun onSearchToggle(eenToolbar: EenToolbar) {
                        // Search opens a separate destination instead of filtering inline, so the
                        // other search callbacks do nothing.
                        findNavController().navigate(ArchiveDestinations.toSearchDestination())
                    }

                    override fun onSearchCancel() {}

                    override fun onCustomStartClick() {}

                    override fun onSnapshotClick() {}

                    override fun onTextButtonClick() {}

                    override fun onBackClick() {
                        findNavController().navigateUp()
                    }
                },
            )
        }
    }

    /** Configures views. */
    private fun setupViews() {
        // The empty-state reason must be set before loading starts, because bindLoadState may show
        // the empty state as soon as the first empty page arrives.
        binding.emptyState.setReason(if (args.directory != null) EenEmptyState.Reason.NO_FILES_IN_FOLDER else EenEmptyState.Reason.NO_FILES)

        setupToolbar()
        setupRefresh()
        registerDetailsResultListener()
        setupFileList()
    }

    /**
     * Cancelling only happens after the user confirms in the dialog.
     */
    private fun confirmCancelDownload(item: FileItem) {
        FileDialogs.CancelDownload.show(requireContext()) { cancelDownload(item) }
    }

    private fun cancelDownload(item: FileItem) {
        // Without an on-device download id nothing is cancelled. The row status and snackbar need
        // the download URL as well, because PendingDownload is keyed by both values.
        item.onDeviceDownloadId?.let {
            viewModel.cancelDownload(it)
            item.downloadUrl?.let { downloadUrl ->
                binding.filesRecyclerView.updateDownloadStatus(PendingDownload(it, downloadUrl), DownloadStatus.Cancelled)
                DownloaderSnackbar(binding.root, type = DownloaderSnackbar.Type.CANCEL).show()
            }
        }
    }

    private fun downloadFile(item: FileItem) {
        FileDialogs.Download.show(
            binding.root,
            item.mimeType,
            item.name,
            viewModel.formatBytes(item.size ?: 0L),
        ) { viewModel.downloadItem(item) }
    }

    private fun openDetails(item: FileItem) {
        // The details screen gets a snapshot of the row, with size and creation time already
        // formatted; its edits come back through registerDetailsResultListener.
        findNavController().navigate(
            item.let {
                ArchiveDestinations.toDetailsDestination(
                    ArchiveDetailsArgs(
                        fileId = it.fileId,
                        name = it.name,
                        directory = it.directory,
                        notes = it.notes,
                        tags = it.tags,
                        type = it.type,
                        startTimestamp = it.startTimestamp,
                        endTimestamp = it.endTimestamp,
                        bytesInReadableFormat = viewModel.formatBytes(it.size ?: 0L),
                        userFormattedCreateTimestamp = viewModel.formatTimestamp(it.createTimestamp),
                        mimeType = it.mimeType,
                    ),
                )
            },
        )
    }

    private fun showItemMenu(
        item: FileItem,
        view: View,
    ) {
        SortDialog
            .createCustomMenu(
                requireContext(),
                view,
                mutableListOf(
                    SortOption(R.string.details),
                    SortOption(R.string.download),
                ),
            ) {
                // String resource ids double as menu option ids, so the ids here must match the
                // ones in the list above.
                when (it.id) {
                    R.string.details -> openDetails(item)
                    R.string.download -> downloadFile(item)
                }
            }.show()
    }

    /**
     * Opens the video for the given download URL.
     */
    private fun openVideo(downloadUrl: String?) = downloadUrl?.let { openRoute(Route.Video(it)) }

    /**
     * collectLatest drops handling of an older emission when a newer one arrives, and a null
     * mapping result leaves the current list untouched.
     */
    private fun collectFiles() =
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.files.collectLatest { data ->
                viewModel.mapToListItems(data)?.let { mappedData ->
                    binding.filesRecyclerView.submitData(mappedData)
                }
            }
        }

    private fun collectLoading() =
        viewLifecycleOwner.lifecycleScope.launch {
            // If the list exposes no load-state flow, nothing is collected and the loader, empty
            // state and refresh spinner are never driven.
            binding.filesRecyclerView.loadStateFlow?.collectLatest { loadState ->
                loadState.bindLoadState(binding.loader, binding.emptyState, binding.filesRecyclerView, binding.swipeRefresh)
            }
        }

    private fun collectPendingFiles() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Statuses are only applied while the view is at least STARTED; collection is
            // cancelled below that state and restarted on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.downloadStatuses.collectLatest { status ->
                    status.forEach { (download, downloadStatus) ->
                        binding.filesRecyclerView.updateDownloadStatus(download, downloadStatus)

                        // remove finished downloads from the state
                        if (downloadStatus is DownloadStatus.Failed || downloadStatus is DownloadStatus.Success) {
                            // Failed and successful downloads are dropped from the view model's
                            // state after their row is updated, so later emissions carry only
                            // downloads still in progress.
                            viewModel.removeDownload(download)
                            // A snackbar appears only when the finished status carries a type.
                            downloadStatus.type?.let {
                                DownloaderSnackbar(binding.root, type = it).show()
                            }
                        }
                    }
                }
            }
        }

    private fun setupFileList() {
        binding.filesRecyclerView.setArgs(
            EenFilesAdapter.Args(
                buildSubtitle = { file ->
                    viewModel.buildSubtitle(
                        file,
                    ) { resId -> getString(resId) }
                },
                onClick = { file ->
                    when (file.mimeType) {
                        // Opening a folder pushes another list destination for the child path, so
                        // each folder level is its own back-stack entry.
                        MimeType.DIRECTORY -> findNavController().navigate(ArchiveDestinations.toListDestination(viewModel.joinPath(file.name)))
                        // Videos open by download URL; nothing happens if the URL is null, and
                        // other MIME types ignore the tap.
                        MimeType.VIDEO -> openVideo(file.downloadUrl)
                        else -> Unit
                    }
                },
                onCancelClick = { confirmCancelDownload(it) },
                onMoreClick = { file, view ->
                    showItemMenu(file, view)
                },
            ),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The directory is set first so that the view model knows it before the file flow and the
        // other collectors start.
        viewModel.setCurrentDirectory(args.directory)
        setupViews()
        collectFiles()
        collectPendingFiles()
        collectLoading()
        // Inset padding is applied only for nested folders.
        if (args.directory != null) ViewUtil.applyInsetsPadding(binding.root)
    }
}

/**
 * The details result is matched by these two keys, so the sender of that result must use the same
 * strings.
 */
private const val RESULT_ARCHIVE_DETAILS_REQUEST_KEY = "archive_details_result"
private const val RESULT_ARCHIVE_DETAILS_DATA_KEY = "archive_details_result_data"
