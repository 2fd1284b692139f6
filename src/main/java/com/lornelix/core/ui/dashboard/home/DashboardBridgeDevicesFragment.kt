/*
 * Shows one bridge's devices as tabbed pages in a ViewPager2, with one page per category the
 * bridge supports. It passes toolbar search text, sort choices, refresh results and web socket
 * device updates to each added child page that implements the matching interface. onViewCreated
 * sets up the toolbar, pager, tabs, socket and refresh listener in that order, so the adapter is
 * set before the tab mediator attaches. The socket manager is built in connectWebSocket, disposed
 * on pause and reconnected on resume, and its subscriptions follow the view model's uiState while
 * the view lives.
 */
package com.lornelix.core.ui.dashboard.home

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.TabPagerBinding as FragmentDashboardBridgeDevicesBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.websocket.WebSocketDeviceResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sorting.SortUpdatable
import refresh.Refreshable
import popup.SortDialog

class DashboardBridgeDevicesFragment :
    MainBindingFragment<FragmentDashboardBridgeDevicesBinding>(FragmentDashboardBridgeDevicesBinding::inflate),
    EenToolbar.ToolbarListener,
    WebSocketManager.WebSocketListener {

    val navArgs: DashboardBridgeDevicesFragmentArgs by navArgs()
    val viewModel: DashboardHomeViewModel by navGraphViewModels(R.id.navigation_hub)
    lateinit var adapter: BridgeDevicesPagerAdapter
    lateinit var webSocketManager: WebSocketManager

    /**
     * Built lazily on first use, which is setupToolbar. Cameras always come first and the others
     * follow in this fixed order. For example, a non-direct bridge with speakers gives CAMERAS,
     * SPEAKERS, AVAILABLE_DEVICES, while a direct-to-cloud bridge with neither feature gives only
     * CAMERAS, a single page.
     */
    val categories: List<BridgeDevicesCategory> by lazy {
        buildList {
            add(BridgeDevicesCategory.CAMERAS)

            if (navArgs.bridge.hasSpeakers()) {
                add(BridgeDevicesCategory.SPEAKERS)
            }

            if (navArgs.bridge.hasMultiCameras()) {
                add(BridgeDevicesCategory.MULTI_CAMERAS)
            }

            // A03: devices the bridge found that are not added yet (DashboardAvailableDevicesFragment).
            if (!navArgs.bridge.isDirectToCloud) {
                add(BridgeDevicesCategory.AVAILABLE_DEVICES)
            }
        }
    }

    private fun selectSortItem(item: SortDialog.SortOption) {
        // Finds the Sort entry whose header equals the chosen option's id. first throws if no
        // entry matches.
        Sort.entries.first { it.header == item.id }.also { applySort(it) }
    }

    private fun registerRefreshListener() {
        // Its pages set it on their parent manager, this fragment's child manager.
        childFragmentManager.setFragmentResultListener("refresh_key", this) { _, bundle ->
            // Only the refresh result of the available devices screen triggers a reload.
            // What DashboardAvailableDevicesFragment sends (its DEFAULT_ARGS).
            if (bundle.getInt("refresh_destination_key", -1) == DashboardCategory.CAMERAS.ordinal) {
                // Every added Refreshable child reloads, not only the page that sent the result.
                childFragmentManager.fragments
                    .filter { it.isAdded && it is Refreshable }
                    .forEach {
                        (it as Refreshable).refresh()
                    }
            }
        }
    }

    private fun setupToolbar() = binding!!.toolbar.apply {
        setListener(this@DashboardBridgeDevicesFragment)
        delayedSearch = true
        headerText = (
            if (navArgs.bridge.isDirectToCloud) {
                getString(R.string.direct_cloud_cameras)
            } else {
                navArgs.bridge.name
            }
        )
        // Read once at setup, so the custom icon does not follow later changes to isRefreshing.
        customImageView.isVisible = viewModel.isRefreshing && !navArgs.bridge.isDirectToCloud
        // With a single category the tab strip is hidden (see setupTabs), so the toolbar takes the
        // rounded corners and elevation itself.
        showRoundedCorners = categories.size == 1
        showElevation = categories.size == 1
    }

    fun setupViewPager() = binding!!.viewPager.apply {
        // Swiping is turned off when there is only one page.
        isUserInputEnabled = categories.size > 1
        this@DashboardBridgeDevicesFragment.adapter =
            BridgeDevicesPagerAdapter(this@DashboardBridgeDevicesFragment, navArgs.bridge, categories)
        // Keeps up to two pages on each side of the current one built, so the fan-outs over
        // childFragmentManager reach them too.
        offscreenPageLimit = 2
        setAdapter(this@DashboardBridgeDevicesFragment.adapter)

        registerPageChangeCallback(this)
    }

    fun connectWebSocket() {
        // If activeAccountId is null the method returns before building anything. webSocketManager
        // then stays uninitialized, which is why onPause and onResume check isInitialized.
        WebSocketManager(
            activity = requireActivity(),
            onWebSocketUpdate = this,
            activeAccountId = viewModel.activeAccountId ?: return,
        ).also {
            webSocketManager = it

            // Must run after the assignment above, because the collector reads the lateinit
            // webSocketManager.
            collectWebSocketSubscribers()
        }
    }

    fun applySort(sort: Sort) {
        // Returns early once the fragment is detached, since childFragmentManager and
        // parentFragmentManager need an attached fragment.
        if (!isAdded) return

        childFragmentManager.fragments
            .filter { it.isAdded && it is SortUpdatable }
            .forEach {
                (it as SortUpdatable).updateSort(listOf(sort))
            }

        // Tells the parent that sorting changed, after the child pages have re-sorted.
        parentFragmentManager.setFragmentResult(REFRESH_SORTING_KEY, EMPTY_ARGS)
    }

    fun registerPageChangeCallback(viewPager: ViewPager2) = viewPager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding!!.toolbar.apply {
                    // getOrNull ignores positions outside categories.
                    categories.getOrNull(position)?.let { category ->
                        showSearchButton = category.searchable

                        // A query typed on one page carries over: a searchable page re-enters
                        // search mode with it, and any other page leaves search mode.
                        if (category.searchable && searchText.isNotEmpty()) {
                            enterSearchMode()
                        } else {
                            exitSearchMode(false)
                        }

                        searchHint = getString(category.searchHintRes)
                    }
                }
            }
        },
    )

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Updates that arrive while the fragment is not added are dropped.
        if (!isAdded) return

        childFragmentManager.fragments
            .filter { it.isAdded && it is DeviceListListener }
            .forEach {
                (it as DeviceListListener).onDevicesUpdated(devices)
            }
    }

    /**
     * The remaining toolbar and socket callbacks are intentionally no-ops here.
     */
    override fun onSnapshotClick() = Unit

    override fun onCustomStartClick() = Unit

    override fun onSearchCancel() = Unit

    override fun onSearchFocusChanged(hasFocus: Boolean) = Unit

    override fun onSearchClick() = Unit

    override fun onConnected() = Unit

    /**
     * The query goes to every added SearchListener child, including off-screen pages the pager
     * keeps built.
     */
    override fun onSearchTextChanged(text: String) = childFragmentManager.fragments
        .filter { it.isAdded && it is EenToolbar.SearchListener }
        .forEach {
            (it as EenToolbar.SearchListener).onSearchQueryChanged(text)
        }

    override fun onSearchClearClick() = Unit

    override fun onCustomClick(view: View) = findNavController().navigate(
        DashboardHomeFragmentDirections.actionToBridgeSettingsNavGraph(navArgs.bridge.id, navArgs.bridge.name),
    )

    override fun onBackClick() {
        findNavController().navigateUp()
    }

    override fun onPause() {
        super.onPause()
        // Paired with reconnect in onResume, so the socket is only open while the fragment is
        // resumed.
        if (::webSocketManager.isInitialized) {
            webSocketManager.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::webSocketManager.isInitialized) {
            webSocketManager.reconnect()
        }
    }

    override fun onSortClick(view: View) {
        val sortOptions = listOf(
            SortDialog.SortOption(
                R.string.activities_header_by_activity_time,
                activeState = viewModel.isHeaderSelected(R.string.activities_header_by_activity_time).not(),
            ),
            SortDialog.SortOption(
                R.string.activities_header_by_name,
                activeState = viewModel.isHeaderSelected(R.string.activities_header_by_name).not(),
            ),
        )

        // The selected option comes back through selectSortItem, which applies the sort to the
        // children and notifies the parent.
        SortDialog.createSortMenu(view, sortOptions) { selectSortItem(it) }
            .show()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViewPager()
        setupTabs()
        connectWebSocket()
        registerRefreshListener()
    }

    private fun setupTabs() = binding!!.apply {
        // Uses the same categories list as the adapter, so tab positions match page positions.
        tabLayout.isGone = categories.size <= 1

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(categories[position].titleRes)
        }.apply { attach() }
    }

    /**
     * Scoped to the view lifecycle, so collection stops when the view is destroyed. collectLatest
     * resubscribes on each new state with its bridge ids, camera ids and refreshId, asking only
     * for the status key.
     */
    fun collectWebSocketSubscribers() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.uiState.collectLatest {
            webSocketManager.subscribe(
                it.bridgeIds + it.cameraIds + it.refreshId,
                STATUS_KEYS,
                emptyList(),
            )
        }
    }

    companion object {
        const val REFRESH_SORTING_KEY = "refresh_sorting"

        /**
         * One shared empty bundle, sent as the payload of REFRESH_SORTING_KEY.
         */
        val EMPTY_ARGS = bundleOf()
        private val STATUS_KEYS = listOf("status")
    }
}
