/*
 * A search screen for files that subclasses configure with a mime type filter, adapter arguments
 * and a hint. The toolbar's search listener drives the flow. Each accepted text change stores the
 * query in the view model, then cancels and relaunches two coroutines scoped to the view
 * lifecycle. One feeds paged results into the list, and the other binds load states to the loader,
 * the empty state and the list. No collection starts until the first accepted text change.
 */
package com.lornelix.core.ui.files.search

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.View
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.files.EenFilesAdapter
import app.ui.binding.FilesBinding as FragmentFileSearchBinding
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.bindLoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class FileSearchFragment : MainBindingFragment<FragmentFileSearchBinding>(FragmentFileSearchBinding::inflate) {
    private val viewModel: FileSearchViewModel by viewModels()

    /**
     * Kept so that each new query can cancel the previous file collection before starting another.
     */
    private var filesJob: Job? = null

    private var loadingJob: Job? = null

    abstract val mimeType: MimeType?

    abstract fun getFilesAdapter(): EenFilesAdapter.Args

    abstract fun getSearchHint(): String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindAdapter()
    }

    private fun bindAdapter() {
        binding.files.setArgs(getFilesAdapter())
    }

    private fun collectFiles() = viewLifecycleOwner.lifecycleScope.launch {
        // collectLatest abandons work for an older PagingData once a newer one arrives, and a null
        // mapping result skips that emission.
        viewModel.getFiles(mimeType).collectLatest { pagingData ->
            binding.files.submitData(viewModel.mapToRecyclerItems(pagingData) ?: return@collectLatest)
        }
    }

    private fun collectLoading() = viewLifecycleOwner.lifecycleScope.launch {
        // If the list has no load-state flow, the safe call lets this coroutine end without
        // binding anything.
        binding.files.loadStateFlow?.collectLatest { loadStates ->
            loadStates.bindLoadState(binding.loader, binding.filesEmptyState, binding.files)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            listener = SearchListener()
            delayedSearch = true
            searchHint = getSearchHint()
            showSearchKeyboard()
        }
    }

    inner class SearchListener : EenToolbar.ToolbarListener {
        override fun onSearchTextChanged(value: String) {
            // Explicitly checking for initial state to avoid loading data again
            // when the search view appears on the screen
            if (value.isEmpty() && viewModel.isInitialState) return
            viewModel.setSearchQuery(value)
            // Cancelling before relaunching keeps a single active collector per flow, so results
            // from old queries cannot reach the list.
            filesJob?.cancel()
            filesJob = collectFiles()
            loadingJob?.cancel()
            loadingJob = collectLoading()
        }

        override fun onBackClick() {
            findNavController().navigateUp()
        }
    }
}
