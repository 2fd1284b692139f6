/*
 * Shows a paged list of bridges inside a parent dashboard fragment: Paging data from the bridges
 * view model goes into the adapter, and the adapter's load states switch the loader, list, empty
 * state and swipe refresh. After each completed load, and when scrolling settles, the bridges
 * visible on screen are sent to the shared nav-graph view model so their statuses can be
 * refreshed. Search, sort and reload callbacks are forwarded to the bridges view model, and pushed
 * websocket device responses patch matching rows in place. Long presses open a dialog whose choice
 * returns as a fragment result and becomes a view model call, message or navigation.
 */
package com.lornelix.core.ui.dashboard.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.EenEmptyStateDevices
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.DevicesEmptyStateBinding as FragmentDashboardBridgesBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.dashboard.view.LongPressBridgeDialogFragment
import com.lornelix.core.ui.dashboard.view.LongPressBridgeDialogResult
import com.lornelix.core.util.getOrNull
import com.lornelix.core.util.safeSubList
import com.lornelix.core.websocket.WebSocketDeviceResponse
import decoration.ListDividerDecoration
import devices.DeviceUpdateListener
import flags.Flags
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sorting.SortListener

class DashboardBridgesFragment : BindingFragment<FragmentDashboardBridgesBinding>(FragmentDashboardBridgesBinding::inflate),
    EenToolbar.SearchListener,
    DeviceListListener,
    DeviceUpdateListener,
    SortListener {
    private val bridgesViewModel: DashboardBridgesViewModel by viewModels()
    /**
     * Scoped to the navigation_hub graph, so this instance is shared with other fragments in that
     * graph, unlike the fragment-scoped bridgesViewModel above.
     */
    private val sharedViewModel: DashboardHomeViewModel by navGraphViewModels(R.id.navigation_hub)

    /**
     * Built once per fragment instance rather than per view, so it survives view recreation; the
     * click callbacks are bound as function references.
     */
    private val adapter =
        BridgeListAdapter(
            onBridgeClick = ::forwardBridgeClick,
            onBridgeLongClick = ::forwardBridgeLongPress
        )

    /**
     * Set to true on every completed load so that the first onScrolled afterwards reports the
     * visible bridges exactly once, then stays false until the next load finishes.
     */
    private var autoLoadPending = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must already exist here: the paging collection starts first, and
        // setupRecyclerView also starts the load-state collection before attaching the adapter.
        initObservers()
        fetchData()
        setupRecyclerView(view.context)
        setupSwipeRefresh()
        registerLongPressResultListener()
    }

    private fun registerLongPressResultListener() {
        // The fragment-level listener registers on parentFragmentManager, the same manager the
        // dialog is shown with in forwardBridgeLongPress, and the key must match the one the
        // dialog posts its result under.
        setFragmentResultListener("long_press_bridge_dialog_key") { _, bundle ->
            forwardLongPressResult(bundle)
        }
    }

    override fun onSortOptionsChanged(sortOptions: List<Sort>) {
        bridgesViewModel.sortBy(sortOptions)
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED; failures go to a
            // snackbar, successes and restarts to a plain message.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bridgesViewModel.events.collectLatest { event ->
                    when (event) {
                        is DashboardBridgesViewModel.UiEvent.Fail -> showSnackbar(getString(event.id))
                        is DashboardBridgesViewModel.UiEvent.Success -> showMessage(getString(event.id))
                        is DashboardBridgesViewModel.UiEvent.BridgeRestarted -> showMessage(getString(event.id))
                    }
                }
            }
        }
    }

    private fun fetchData(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            // Not wrapped in repeatOnLifecycle, so paging data is collected for the whole view
            // lifetime; collectLatest cancels a pending submitData when newer PagingData arrives.
            bridgesViewModel.bridges.collectLatest { bridges ->
                adapter.submitData(bridges)
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun collectLoadState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    when (val refresh = loadStates.refresh) {
                        is LoadState.Error -> {
                            binding.loader.isVisible = false
                            binding.swipeRefreshLayout.isRefreshing = false
                            // On a failed refresh the empty state appears only if nothing was
                            // loaded before, so previously shown bridges stay visible.
                            binding.emptyState.isVisible = adapter.itemCount == 0
                            // Uses the server's general message when the error is a VMSErrorV3,
                            // otherwise the generic error string.
                            val message = (refresh.error as? VMSErrorV3)?.generalMessage
                                ?: getString(R.string.generic_error)
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        }

                        is LoadState.Loading -> {
                            binding.emptyState.isVisible = false
                            binding.loader.isVisible = true
                            // While refreshing, the list is hidden and only the loader is shown.
                            binding.content.isVisible = false
                        }

                        is LoadState.NotLoading -> {
                            // When the flag is on, every row is rebound after each load, which is
                            // why the lint warning is suppressed.
                            if (Flags.rebindOnLoad) {
                                adapter.notifyDataSetChanged()
                            }
                            updateEmptyState(loadStates.append.endOfPaginationReached)
                            // Passes true when the loaded snapshot has at least one bridge.
                            sharedViewModel.setEmptyView(adapter.snapshot().isEmpty().not())
                            binding.loader.isVisible = false
                            binding.content.isVisible = true
                            binding.swipeRefreshLayout.isRefreshing = false
                            autoLoadPending = true
                            // Reports right away so statuses are requested for rows visible after
                            // the load, without waiting for a scroll.
                            reportVisibleBridges()
                        }
                    }
                }
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView(context: Context) {
        collectLoadState()

        // Assumes the parent fragment is a DashboardHomeFragment; any other parent makes this cast
        // throw when rows are inserted.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                (parentFragment as DashboardHomeFragment).setCustomFilterEnabled(itemCount > 0)
            }
        })

        // The footer adapter shows append loading and error rows below the bridges.
        binding.content.adapter = adapter.withLoadStateFooter(EenLoadStateAdapter())

        binding.content.addItemDecoration(ListDividerDecoration(context, 1))

        binding.content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reporting only when scrolling stops avoids a status request on every scrolled
                // pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    reportVisibleBridges()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled also fires after layout changes, so this catches the first layout
                // after a load as well as real scrolls.
                if (autoLoadPending) {
                    autoLoadPending = false
                    reportVisibleBridges()
                }
            }
        })
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
    }

    private fun navigateFirstAction() {
        findNavController().navigate(DashboardHomeFragmentDirections.emptyActionOne())
    }

    private fun navigateSecondAction() {
        findNavController().navigate(DashboardHomeFragmentDirections.emptyActionTwo())
    }

    override fun reloadBridges() {
        bridgesViewModel.refreshDeviceSort()
    }

    override fun onRefresh() {
        adapter.refresh()
    }

    /** Passes the bridges currently shown on screen to the shared view model */
    private fun reportVisibleBridges() {
        val layoutManager = binding.content.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // childCount counts laid-out rows, so first plus childCount is the end of the visible
            // window; for example first 3 and 5 children request positions 3 to 7.
            val visibleCount = layoutManager.childCount
            val first = layoutManager.findFirstVisibleItemPosition()

            // filterNotNull drops paging placeholders that have not loaded yet, so only real
            // bridges are sent.
            val requestList = adapter.snapshot().safeSubList(first, visibleCount + first).filterNotNull()
            sharedViewModel.refreshStatuses(requestList)
        }
    }

    /** Shows the empty state once the list is fully loaded and has no bridges */
    private fun updateEmptyState(endOfPaginationReached: Boolean) {
        val emptyState = binding.emptyState
        // The empty state shows only when the last page is reached and the adapter holds no
        // bridges.
        emptyState.isVisible = endOfPaginationReached && adapter.itemCount == 0
        // Swipe refresh is disabled only in that same fully loaded, empty case; while more pages
        // may come it stays enabled.
        binding.swipeRefreshLayout.isEnabled = !endOfPaginationReached || adapter.itemCount != 0
        // An empty search query means there are no bridges at all; a non-empty one means the
        // search matched nothing.
        emptyState.setReasonDevices(
            if (bridgesViewModel.requestSettings.value.searchQuery.isEmpty())
                EenEmptyStateDevices.Reason.NO_DEVICES
            else
                EenEmptyStateDevices.Reason.NO_MATCHING_BRIDGES
        )
        emptyState.setFirstButtonClickListener { navigateFirstAction() }
        emptyState.setSecondButtonClickListener { navigateSecondAction() }
        // Button enablement is read from the shared view model on each completed load, so it
        // reflects that state at that time.
        emptyState.setFirstButtonEnabled(sharedViewModel.isFirstActionAllowed())
        emptyState.setSecondButtonEnabled(sharedViewModel.isSecondActionAllowed())
    }

    override fun onSearchVisibilityChanged(visible: Boolean) {
        /* no-op */
    }

    override fun onSearchQueryChanged(value: String) {
        bridgesViewModel.updateSearchQuery(value)
    }

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Devices without a status carry nothing to apply and are skipped.
        devices
            .filter { it.status != null }
            .forEach { webSocketDevice ->
                // Check if webSocketDevice is displayed on screen
                val indexOfWebSocketDevice = adapter.snapshot().indexOfFirst { webSocketDevice.id == it?.id }
                val presentDevice = adapter.snapshot().getOrNull(indexOfWebSocketDevice)
                if (presentDevice != null) {
                    // updateStatus mutates the existing row's status object in place; a false
                    // result or a missing status on either side leaves the row untouched.
                    val updateAdapter = presentDevice.status?.let { status ->
                        webSocketDevice.status?.let { websocketStatus ->
                            status.updateStatus(websocketStatus)
                        }
                    } ?: false

                    if (updateAdapter) {
                        // Only the changed row is rebound, using the same index found in the
                        // snapshot.
                        adapter.notifyItemChanged(indexOfWebSocketDevice)
                    }
                }
            }
    }

    /** Bridge was clicked, navigate to detail view */
    private fun forwardBridgeClick(bridge: Bridge) {
        findNavController().navigate(DashboardHomeFragmentDirections.toBridgeDetailsScreen(bridge))
    }

    /** Bridge was long-pressed, show the action dialog */
    private fun forwardBridgeLongPress(bridge: Bridge) {
        LongPressBridgeDialogFragment
            .newInstance(bridge)
            .show(parentFragmentManager, null)
    }

    /** A result for the long press bridge menu has been sent, handle it */
    private fun forwardLongPressResult(
        result: Bundle
    ) {
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // call.
        val longPressBridgeDialogResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable(
                "long_press_bridge_dialog_action",
                LongPressBridgeDialogResult::class.java
            )
        } else {
            result.getParcelable<LongPressBridgeDialogResult>("long_press_bridge_dialog_action")
        }

        when (longPressBridgeDialogResult) {
            is LongPressBridgeDialogResult.Fail -> showSnackbar(longPressBridgeDialogResult.string)
            is LongPressBridgeDialogResult.Ignore -> showMessage(longPressBridgeDialogResult.string)
            is LongPressBridgeDialogResult.TurnOnOff -> bridgesViewModel.turnOnOffAllCameras(
                id = longPressBridgeDialogResult.bridgeId,
                isOn = longPressBridgeDialogResult.on,
                actionRequest = if (longPressBridgeDialogResult.on)
                    R.string.hub_all_cameras_turned_on
                else
                    R.string.hub_all_cameras_turned_off
            )
            is LongPressBridgeDialogResult.OpenSettings -> findNavController().navigate(
                DashboardHomeFragmentDirections.actionToBridgeSettingsNavGraph(
                    bridgeId = longPressBridgeDialogResult.bridgeId,
                    deviceName = longPressBridgeDialogResult.bridgeName
                )
            )
            is LongPressBridgeDialogResult.RestartBridge -> bridgesViewModel.restartBridge(
                id = longPressBridgeDialogResult.bridgeId
            )
            // A missing or unreadable result is ignored.
            null -> Unit
        }
    }
}
