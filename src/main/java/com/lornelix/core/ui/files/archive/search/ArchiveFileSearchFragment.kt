/*
 * Searches archive files and drives their downloads on top of the shared file search screen,
 * supplying a search hint, a list adapter configuration and per-item actions. Item clicks navigate
 * into directories or open video URLs. The overflow menu leads either to a details screen or to a
 * properties dialog that starts a download through the view model. Once the view exists, download
 * statuses from the view model are pushed into the file list, and finished entries are removed and
 * announced with a snackbar.
 */
package com.lornelix.core.ui.files.archive.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.files.EenFilesAdapter
import com.lornelix.core.component.files.EenFilesRecyclerView
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs
import com.lornelix.core.ui.files.archive.list.ArchiveDestinations
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.ui.files.downloader.VideoDownloader
import com.lornelix.core.ui.files.downloader.DownloaderSnackbar
import com.lornelix.core.ui.files.downloader.DownloadStatus
import com.lornelix.core.ui.files.downloads.list.DownloadsListViewModelFactory
import com.lornelix.core.ui.files.search.FileSearchFragment
import dialogs.FileDialogs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import popup.SortDialog
import routes.Route
import routing.openRoute
import unnamed.PendingDownload

/**
 * Fragment for searching and downloading files
 */
class ArchiveFileSearchFragment(
) : FileSearchFragment() {

    override fun getSearchHint(): String = getString(R.string.search_for_an_archive)
    override val mimeType: MimeType?
        get() = null

    /**
     * The VideoDownloader is built only on first access of the view model, which needs the fragment
     * attached so requireContext() succeeds.
     */
    private val viewModel: ArchiveSearchViewModel by viewModels {
        val downloader = VideoDownloader(requireContext(), SessionManager)
        DownloadsListViewModelFactory(
            downloader = downloader,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectPendingFiles()
    }

    /**
     * Runs in the view lifecycle scope, so collection ends when the view is destroyed.
     * repeatOnLifecycle stops collecting when the view drops below STARTED and starts again each
     * time it returns to STARTED.
     */
    private fun collectPendingFiles(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an earlier list if a newer one arrives before
                // it finishes. Every entry's row is updated whatever its status.
                viewModel.downloadStatuses.collectLatest { downloads ->
                    downloads.forEach { (download: PendingDownload, status: DownloadStatus) ->

                        binding.files.updateDownloadStatus(download, status)

                        // Only Success and Failed entries are removed from the view model and can
                        // raise a snackbar; any other status just updates the row. The snackbar
                        // appears only when the status carries a non-null type.
                        if (status is DownloadStatus.Success || status is DownloadStatus.Failed) {
                            viewModel.removeDownload(download)

                            status.type?.let {
                                DownloaderSnackbar(binding.root, type = it).show()
                            }
                        }
                    }
                }
            }
        }

    override fun getFilesAdapter(): EenFilesAdapter.Args {
        return EenFilesAdapter.Args(
            buildSubtitle = { item -> viewModel.buildSubtitle(item, ::getString) },
            onClick = { item ->
                when (item.mimeType) {
                    // A directory opens a new search whose query is the item's directory joined
                    // with its name by the view model.
                    MimeType.DIRECTORY -> findNavController().navigate(
                        ArchiveSearchNavigation.fromQuery(viewModel.joinPaths(item.directory, item.name))
                    )
                    // Video items open a video route for their download URL, and openUrl does
                    // nothing when that URL is null; all other MIME types ignore the click.
                    MimeType.VIDEO -> openUrl(item.downloadUrl)
                    else -> Unit
                }
            },
            onCancelClick = { showItemMenu(it) },
            onMoreClick = { item, view -> showContextMenu(item, view) },
        )
    }

    private fun showItemMenu(file: EenFilesRecyclerView.FileItem) {
        // Confirming the dialog calls downloadFile, which cancels any download already tied to the
        // item.
        FileDialogs.CancelDownload.show(requireContext()) { downloadFile(file) }
    }

    /**
     * Acts only when the item has an on-device download id; without one the call does nothing.
     */
    fun downloadFile(file: EenFilesRecyclerView.FileItem) {
        file.onDeviceDownloadId?.let { prevId ->
            // Handle the case where file is already being downloaded
            viewModel.cancelDownload(prevId)
            // If downloadUrl is null, the return exits downloadFile after cancelDownload has
            // already run, so the row is not marked Cancelled and no snackbar is shown.
            binding.files.updateDownloadStatus(
                pendingDownload = PendingDownload(prevId, file.downloadUrl ?: return),
                status = DownloadStatus.Cancelled
            )
            DownloaderSnackbar(binding.root, type = DownloaderSnackbar.Type.CANCEL).show()

        }

    }

    private fun showContextMenu(
        item: EenFilesRecyclerView.FileItem,
        view: View,
    ) {
        // Each option's id is its string resource, and the click handler matches on that id to
        // pick the action.
        SortDialog.createCustomMenu(
            requireContext(),
            view,
            mutableListOf<SortDialog.SortOption>().apply {
                add(SortDialog.SortOption(R.string.details))
                add(SortDialog.SortOption(R.string.download))
            },
        ) {
                when (it.id) {
                    R.string.details -> openArchiveDetails(item)
                    // The download option opens the properties dialog, whose onBeforeShow callback
                    // starts the download through the view model.
                    R.string.download -> showFileDetails(item)
                }
        }.show()
    }

    private fun openArchiveDetails(item: EenFilesRecyclerView.FileItem) {
        // Copies the item's fields into the details arguments, formatting size and create
        // timestamp through the view model; a null size is formatted as 0 bytes.
        findNavController().navigate(
            ArchiveDestinations.toDetailsDestination(
                ArchiveDetailsArgs(
                    fileId = item.fileId,
                    directory = item.directory,
                    name = item.name,
                    type = item.type,
                    notes = item.notes,
                    tags = item.tags,
                    startTimestamp = item.startTimestamp,
                    endTimestamp = item.endTimestamp,
                    bytesInReadableFormat = viewModel.formatBytes(item.size ?: 0),
                    userFormattedCreateTimestamp = viewModel.formatTimestamp(item.createTimestamp),
                    mimeType = item.mimeType,
                )
            )
        )
    }

    private fun showFileDetails(item: EenFilesRecyclerView.FileItem) {
        // The dialog shows the item's name, MIME type and formatted size, with a null size shown
        // as 0.
        FileDialogs.Properties.show(
            anchor = binding.root, mimeType = item.mimeType,
            title = item.name,
            size = viewModel.formatBytes(item.size ?: 0),
            onBeforeShow = {
                viewModel.downloadItem(item)
            },
        )
    }

    /**
     * Evaluates to null without routing when url is null.
     */
    private fun openUrl(url: String?) =
        url?.let { openRoute(Route.Video(it)) }
}
