/*
 * Shows a paged, searchable list of switches with a loader, an empty state and pull-to-refresh.
 * When the view is created, the paging data from the view model is collected and handed to the
 * adapter, and the adapter's load states are watched to choose which of loader, list and empty
 * state is visible. Swipe and onRefresh both reload through the adapter. Search text goes to the
 * view model, and the empty-state title depends on whether the current query is empty.
 */
package com.lornelix.core.ui.dashboard.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.DevicesEmptyStateBinding as FragmentDashboardSwitchesBinding
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.Switch
import com.lornelix.core.ui.BindingFragment
import refresh.RefreshListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import decoration.ListDividerDecoration

class DashboardSwitchesFragment : BindingFragment<FragmentDashboardSwitchesBinding>(
    FragmentDashboardSwitchesBinding::inflate,
), EenToolbar.SearchListener, RefreshListener {

    private val viewModel by viewModels<DashboardSwitchesViewModel>()

    private fun openSwitchDetail(switch: Switch) {
        findNavController().navigate(
            DashboardHomeNavDirections.actionManagedSwitchFragment(
                switch.name,
                switch.id
            ),
        )
    }

    /**
     * Declared before adapter because the adapter's initializer reads this property.
     */
    private val onSwitchClick: (Switch) -> Unit = { switch ->
        openSwitchDetail(switch)
    }

    /**
     * A fragment field rather than a view field, so it outlives the view and is attached again to
     * each new RecyclerView.
     */
    private val adapter = SwitchAdapter(
        onClickSwitch = onSwitchClick
    )

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection pauses below STARTED and resumes with the latest load state.
            adapter.loadStateFlow.collectLatest { loadStates: CombinedLoadStates ->
                when (loadStates.refresh) {
                    is LoadState.Loading -> {
                        binding.emptyState.isVisible = false
                        binding.loader.isVisible = true
                        // The list is hidden during a refresh, so a swipe reload briefly replaces
                        // the items with the loader.
                        binding.content.isVisible = false
                    }

                    is LoadState.NotLoading -> {
                        // Needs both checks: after a refresh with 0 items and append at its end
                        // the empty state shows, but with 3 items, or with more pages still to
                        // load, it stays hidden.
                        val isEmptyListAndIsIdle = loadStates.append.endOfPaginationReached && adapter.itemCount == 0
                        binding.emptyState.isVisible = isEmptyListAndIsIdle
                        updateTitle()
                        binding.loader.isVisible = false
                        binding.content.isVisible = true
                        // Clears the swipe spinner for any refresh, whether started by swipe or by
                        // onRefresh.
                        binding.swipeRefreshLayout.isRefreshing = false
                    }

                    is LoadState.Error -> {
                        binding.loader.isVisible = false
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Items already loaded stay on screen, and the list keeps whatever
                        // visibility it had before the error.
                        binding.emptyState.isVisible = adapter.itemCount == 0
                        updateTitle()
                        (loadStates.refresh as? LoadState.Error)?.let { err ->
                            val vmsError = err.error as? VMSErrorV3
                            if (vmsError != null) {
                                // A generic message is used when the error has no general message.
                                val message = vmsError.generalMessage ?: getString(R.string.unknown_error)
                                when (vmsError.code) {
                                    // Codes 403 and 404 stay silent; every other code shows a long
                                    // toast.
                                    403, 404 -> { /* Don't show any message */ }
                                    else -> Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects on the view's lifecycleScope, so collection ends with the view and starts again
     * when the view is recreated; each emission is handed to the current view's scope by
     * submitSwitchesData.
     */
    private fun fetchData() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.pagingData.collectLatest {
            submitSwitchesData(it)
        }
    }

    private fun setupRecyclerView(context: Context) {
        collectLoadState()
        // The footer adapter renders the append load state under the list.
        binding.content.adapter = adapter.withLoadStateFooter(
            footer = EenLoadStateAdapter(),
        )
        // Each new view gets its own divider, since each view creation builds a new RecyclerView.
        binding.content.addItemDecoration(ListDividerDecoration(context, LinearLayoutManager.VERTICAL))
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
    }

    /**
     * Submitting in a separate coroutine lets the collectLatest block return at once, so a later
     * emission does not cancel a submission that is already running.
     */
    private fun submitSwitchesData(data: PagingData<Switch>) =
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitData(data)
        }

    override fun onSearchQueryChanged(value: String) {
        viewModel.updateSearchQuery(value)
    }

    override fun onSearchVisibilityChanged(visible: Boolean) {
        // No action
    }

    /**
     * Same reload as a swipe; the Loading branch then shows the loader in place of the list.
     */
    override fun onRefresh() {
        adapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe data changes
        fetchData()
        // setup RecyclerView
        setupRecyclerView(view.context)
        // setup SwipeRefreshLayout
        setupSwipeRefresh()
    }

    private fun updateTitle() {
        // An empty query gives the switches title; any other query, such as "abc", gives the
        // available-switches title.
        binding.emptyState.setTitle(
            if (viewModel.searchQuery.value.isEmpty()) {
                getString(R.string.home_fragment_switches)
            } else {
                getString(R.string.home_fragment_available_switches)
            }
        )
    }
}
