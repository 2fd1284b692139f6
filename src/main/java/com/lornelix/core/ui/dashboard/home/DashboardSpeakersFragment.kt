/*
 * Shows a paged list of speakers for the bridge passed in the fragment's arguments. newInstance
 * stores an Args under ARGS_KEY, and onViewCreated reads it back and starts collecting the view
 * model's PagingData for that bridge into the adapter. It then wires the RecyclerView, load-state
 * binding and swipe refresh. Search and sort callbacks forward to the view model, which supplies
 * the paged data.
 */
package com.lornelix.core.ui.dashboard.home

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.ListScreenBinding2 as FragmentDashboardSpeakersBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Speaker
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.util.bindLoadState
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import sorting.SortListener

class DashboardSpeakersFragment : BindingFragment<FragmentDashboardSpeakersBinding>(FragmentDashboardSpeakersBinding::inflate), EenToolbar.SearchListener, SortListener {

    @Parcelize
    data class Args(val bridge: Bridge?) : Parcelable

    private var args: Args? = null

    private val onSpeakerClick: (Speaker) -> Unit = { speaker -> }

    private val adapter = SpeakerAdapter(onSpeakerClick)

    private val viewModel by viewModels<DashboardSpeakersViewModel>()

    /**
     * repeatOnLifecycle(STARTED) pauses collection while the view is stopped and restarts it on
     * return. collectLatest drops a load state whose binding is still running when a newer one
     * arrives. Each state drives the loader, empty state, content and refresh indicator.
     */
    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            adapter.loadStateFlow.collectLatest {
                it.bindLoadState(
                    binding.loader,

                    binding.emptyState,
                    binding.content,
                    binding.swipeRefreshLayout
                )
            }
        }
    }

    private fun setupRecyclerView(context: Context) {
        collectLoadState()
        // The RecyclerView gets the combined adapter with a footer that shows append load state.
        // Data submission and refresh still go through the inner adapter.
        binding.content.adapter = adapter.withLoadStateFooter(EenLoadStateAdapter())
        binding.content.addItemDecoration(ListDividerDecoration(context, 1))
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The reload's progress reaches the swipe indicator through loadStateFlow, which
            // collectLoadState binds.
            adapter.refresh()
        }
    }

    /**
     * submitData suspends while the given PagingData stays current, so it runs in its own
     * coroutine on the view scope.
     */
    private fun setAdapterData(data: PagingData<Speaker>) = viewLifecycleOwner.lifecycleScope.launch {
        adapter.submitData(data)
    }

    override fun onSearchVisibilityChanged(visible: Boolean) = Unit

    override fun onSearchQueryChanged(value: String) {
        viewModel.updateSearchQuery(value)
    }

    override fun onSortCleared() {
    }

    override fun onSortOptionsChanged(sortOptions: List<Sort>) {
        viewModel.sortBy(sortOptions)
    }

    /**
     * Runs in the view's lifecycleScope, so collection ends when the view is destroyed; each
     * emitted PagingData is handed to setAdapterData, which submits it on the current
     * view scope.
     */
    fun fetchData(bridge: Bridge) = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.getSpeakers(bridge.id).collectLatest {
            setAdapterData(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed getParcelable exists only from API 33. Older versions use the untyped call
        // with a cast, and both yield null if no Args was stored.
        args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARGS_KEY, Args::class.java)
        } else {
            arguments?.getParcelable(ARGS_KEY) as Args?
        }
        // A null bridge starts no fetch, so the list stays empty.
        args?.bridge?.let {
            fetchData(it)
        }

        with(view.context) {
            setupRecyclerView(this)
            setupSwipeRefresh()
        }
    }

    companion object {
        /**
         * This is the single bundle key shared by newInstance and onViewCreated.
         */
        const val ARGS_KEY = "args_key"

        fun newInstance(
            bridge: Bridge? = null
        ): DashboardSpeakersFragment {
            val fragment = DashboardSpeakersFragment()

            val args = Args(bridge)
            fragment.arguments = bundleOf(
                ARGS_KEY to args
            )
            return fragment
        }
    }
}
