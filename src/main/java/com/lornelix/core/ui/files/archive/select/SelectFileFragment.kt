/*
 * Lets the user browse folders one level per screen and pick the directory being shown. The
 * directory comes from the navigation arguments and is handed to the view model before the list
 * and load-state collectors start. Tapping a folder pushes another instance of this screen with
 * the joined path. Confirming returns the current directory as a fragment result and pops back to
 * the files screen. Pressing back directly above the files screen climbs to the parent folder
 * instead of leaving.
 */
package com.lornelix.core.ui.files.archive.select

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.files.EenFilesAdapter
import app.ui.binding.FilesScreenBinding as FragmentSelectFileBinding
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.util.bindLoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelectFileFragment : BindingFragment<FragmentSelectFileBinding>(FragmentSelectFileBinding::inflate) {
    private val navArgs by navArgs<SelectFileFragmentArgs>()

    private val viewModel by viewModels<SelectFileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Called before setupFileList and collectData, so the view model already holds this
        // screen's directory when its paged files are first collected.
        viewModel.setCurrentDirectory(navArgs.directory)
        setupFileList()
        collectData()
        collectLoading()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setListener(ToolbarCallbacks())
            // Shows the last path segment, so "docs/photos" gives "photos". A path that is empty
            // or ends in "/" gives an empty segment, which falls back to the desktop files label.
            headerText =
                navArgs.directory.split("/").last().ifEmpty {
                    getString(R.string.core_desktop_files)
                }
        }
    }

    private fun setupFileList() {
        binding.files.setArgs(
            EenFilesAdapter.Args(
                endIcon = null,
                onClick = {
                    val path = viewModel.joinPath(
                        directory = it.directory,
                        folder = it.name
                    )
                    findNavController().navigate(
                        SelectFileFragmentDirections.actionToSelectFileFragment(path)
                    )
                }
            )
        )
    }

    private fun collectData() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.pagedFiles.collectLatest { pagingData ->
            val pagingFiles = viewModel.mapToRecyclerItems(pagingData) ?: return@collectLatest
            binding.files.submitData(pagingFiles)
        }
    }

    private fun collectLoading() = viewLifecycleOwner.lifecycleScope.launch {
        // If the adapter exposes no load-state flow, the safe call skips collection and the
        // progress and empty views are never bound.
        binding.files.loadStateFlow?.collectLatest { loadState ->
            loadState.bindLoadState(
                binding.progress,
                binding.emptyState,
                binding.files
            )
        }
    }

    // Directly above the files screen, a non-root directory steps to its parent instead of leaving.
    private fun navigateUp(): Any = findNavController().run {
        val backStack = currentBackStack.value
        val indexOfFilesFragment = backStack.indexOf(getBackStackEntry(R.id.filesFragment))
        val totalSizeOfStack = backStack.size
        // This screen is on top, so the files screen sits directly below it when its index is size
        // minus two. For example, with files at index 3 in a stack of 5.
        if (indexOfFilesFragment == totalSizeOfStack - 2 && !viewModel.isRoot()) {
            // Replaces this screen with one for the parent, so the files screen stays directly
            // below and each later back press keeps climbing until root.
            navigate(
                SelectFileFragmentDirections.actionToPreviousSelectFileFragment(viewModel.getParentDirectory()),
                navOptions { popUpTo(R.id.select_file_dest) { inclusive = true } },
            )
        } else {
            // Inside run, the NavController receiver is innermost, so this calls
            // NavController.navigateUp rather than recursing into this method.
            navigateUp()
        }
    }

    private inner class ToolbarCallbacks : EenToolbar.ToolbarListener {

        override fun onBackClick() {
            navigateUp()
        }

        override fun onTextButtonClick() {
            val path = viewModel.getCurrentDirectory()
            setFragmentResult(DIRECTORY_RESULT_KEY, bundleOf(DIRECTORY_RESULT_KEY to path))
            // Pops every select screen above the files screen but keeps it, since inclusive is
            // false, so it can read the result.
            findNavController().popBackStack(R.id.filesFragment, false)
        }
    }

    companion object {
        /**
         * Used both as the result request key and as the bundle key holding the path.
         */
        const val DIRECTORY_RESULT_KEY = "directory_result_key"
    }
}
