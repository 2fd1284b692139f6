/*
 * Shows a paged list of tags that matches the search text, with a load-state footer and loader or
 * empty-state views. refresh hands the text to the view model, and collectTags resubmits each
 * emitted page stream to the adapter. A synthetic "all categories" tag is placed first whenever
 * its name contains the current query. Tapping a tag opens the selector fragment with that tag in
 * its arguments. Both collectors run only while the view is at least STARTED, and they dereference
 * binding with !!.
 */
package com.lornelix.core.ui.search_dynamic.tag

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import com.lornelix.core.R
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.EmptyStateListBinding as FragmentTagSearchBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.device.Tag
import com.lornelix.core.ui.search_dynamic.DynamicSearchBaseFragment
import com.lornelix.core.util.bindLoadState
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TagSearchFragment :
    DynamicSearchBaseFragment<FragmentTagSearchBinding>(FragmentTagSearchBinding::inflateWithParent) {

    private val footerAdapter = EenLoadStateAdapter()

    /**
     * The clicked tag arrives as it and is passed on under the TAG key.
     */
    private val adapter = TagSearchAdapter {
        findNavController().navigate(R.id.deviceFilterTagsSelectorFragment, bundleOf(TAG to it))
    }

    private val viewModel: TagSearchViewModel by viewModels(factoryProducer = { VMSDatabaseViewModelFactory() })

    /**
     * Lazy, because getString needs the fragment attached, which is not yet true when fields are
     * initialised.
     */
    private val tag by lazy {
        Tag(
                name = getString(R.string.all_categories)
        )
    }

    override fun refresh(search: String, force: Boolean) {
        viewModel.setQuery(search)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        collectTags()
    }

    private fun setupRecyclerView() {
        binding!!.recycler.apply {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration(bottom = 8))
            // The footer adapter is chained after the tag adapter, so load progress and errors
            // show below the last row.
            adapter = this@TagSearchFragment.adapter.withLoadStateFooter(footerAdapter)
        }
        collectLoadState()
    }

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            adapter.loadStateFlow.collectLatest { state ->
                state.bindLoadState(
                        progress = binding!!.loader,
                        emptyState = binding!!.emptyState,
                        recycler = binding!!.recycler
                ) {
                    // This block is handed to bindLoadState, which decides when it runs.
                    binding!!.loader.animate().alpha(0f)
                    binding!!.recycler.animate().alpha(1f)
                }
            }
        }
    }

    fun collectTags() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.tags().collectLatest { tags ->
                // Prepend the "all" tag while it matches the current query
                if (tag.name.contains(viewModel.query.value)) {
                    // FULLY_COMPLETE makes the header appear only once prepending has reached its
                    // end.
                    val modifiedPagingData = tags.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, tag)
                    adapter.submitData(modifiedPagingData)
                } else {
                    adapter.submitData(tags)
                }
            }
        }
    }

    companion object {
        /**
         * This key is also used to read the tag back out of the bundle.
         */
        const val TAG = "tag"

        fun newInstance() = TagSearchFragment()
    }

}
