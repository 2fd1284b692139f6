/*
 * Hosts the dashboard's tabbed pager of category pages and relays toolbar search and sort actions,
 * menu choices and websocket device updates to whichever child pages implement the matching
 * interfaces. In onViewCreated the toolbar listener is set, then the pager, then the tabs, then
 * the websocket subscription, and finally the result listeners; the tabs must come after the pager
 * because TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet. Results posted by
 * other screens under three request keys refresh pages and may show a message. The websocket
 * manager is created only when a user has an active account, so the pause and resume hooks check
 * whether it was initialized.
 */
package com.lornelix.core.ui.dashboard.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import automation.view.setTabIdDescription
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.TabPagerBinding as FragmentDashboardHomeBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.websocket.Annotation
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.core.websocket.WebSocketLayoutResponse
import com.lornelix.core.websocket.WebSocketViewportResponse
import com.google.android.material.tabs.TabLayoutMediator
import popup.SortDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import refresh.RefreshableFragment
import sorting.SortableFragment

class DashboardHomeFragment : MainBindingFragment<FragmentDashboardHomeBinding>(FragmentDashboardHomeBinding::inflate),
    EenToolbar.ToolbarListener, WebSocketManager.WebSocketListener {

    companion object {

        /**
         * Request key for results handled by handleRefreshResult; the bundle carries a page index
         * under REFRESH_DESTINATION_KEY and an optional text under REFRESH_MESSAGE_KEY.
         */
        const val REFRESH_KEY = "refresh_key"
        const val REFRESH_DESTINATION_KEY = "refresh_destination_key"
        const val REFRESH_MESSAGE_KEY = "refresh_message"
    }

    private lateinit var adapter: DashboardPagerAdapter
    /**
     * Assigned only in initWebSocketSubscribers when an active account id exists, so every other
     * use must check isInitialized first.
     */
    private lateinit var webSocketManager: WebSocketManager

    /**
     * Scoped to the navigation_hub graph, so other destinations in that graph share this instance
     * while the graph stays on the back stack.
     */
    private val viewModel: DashboardHomeViewModel by navGraphViewModels(R.id.navigation_hub)

    // -- toolbar listener --
    override fun onSortClick(anchor: View) {
        val vm = viewModel

        // Each activeState is the inverse of isHeaderSelected, so the header that is already
        // selected gets false and the other gets true.
        val sortOptions = listOf(
            SortDialog.SortOption(
                R.string.sortHeaderAscending,
                activeState = !vm.isHeaderSelected(R.string.sortHeaderAscending),
            ),
            SortDialog.SortOption(
                R.string.sortHeaderDescending,
                activeState = !vm.isHeaderSelected(R.string.sortHeaderDescending),
            ),
        )

        SortDialog.createSortMenu(anchor, sortOptions) { option ->
            handleSortMenuItem(option)
        }.show()
    }

    override fun onCustomClick(anchor: View) {
        val vm = viewModel
        val customOptions = mutableListOf<SortDialog.SortOption>()

        // Each entry is added only when its view model flag is true; if none are true, the menu is
        // built with an empty list.
        if (vm.isEmptyDeviceList) {
            customOptions += SortDialog.SortOption(R.string.remove_offline_devices)
        }

        if (vm.isEmptyBridgeList) {
            customOptions += SortDialog.SortOption(R.string.remove_offline_bridges)
        }
        if (vm.isEmptyView) {
            customOptions += SortDialog.SortOption(R.string.dashboard_dialog_sections_title)
        }

        SortDialog.createCustomMenu(anchor.context, anchor, customOptions) { option ->
            handleCustomMenuItem(option)
        }.show()
    }

    override fun onSnapshotClick() {
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    override fun onCustomStartClick() {
    }

    override fun onSearchCancel() {
    }

    override fun onSearchTextChanged(text: String) {
        // forward the search text to the child pages
        childFragmentManager.fragments.forEach {
            // Only pages the child manager currently holds and that are added and implement
            // SearchListener receive the text.
            if (it.isAdded && it is EenToolbar.SearchListener) {
                it.onSearchQueryChanged(text)
            }
        }
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
    }

    override fun onSearchClearClick() {
    }

    override fun onTextButtonClick() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(this)
        binding.toolbar.delayedSearch = true

        updateCustomButton()
        setupViewPager()
        setupTabLayout()
        initWebSocketSubscribers()

        registerFragmentResultListeners()
    }

    fun applySort(sort: Sort) {
        applySortToChildren(sort)
    }

    // --- UI Update ---
    fun updateCustomButton() {
        binding.toolbar.showCustom = viewModel.shouldShowEmptyState
    }

    fun setCustomFilterEnabled(enabled: Boolean) {
        viewModel.setHideOffline(enabled)
        updateCustomButton()
    }

    // handle menu actions
    private fun handleCustomMenuItem(option: SortDialog.SortOption) {
        // Ids that match none of the three strings are ignored.
        when (option.id) {
            R.string.remove_offline_devices -> navigateToRemoveOfflineDevices()
            R.string.remove_offline_bridges -> navigateToRemoveOfflineBridges()
            R.string.dashboard_dialog_sections_title -> navigateToDashboardSections()
        }
    }

    private fun handleSortMenuItem(option: SortDialog.SortOption) {
        // first throws if no Sort entry has this header, so both header strings offered in
        // onSortClick must belong to a Sort entry.
        applySort(Sort.entries.first { it.header == option.id })
    }

    private fun handleCameraSettingsResult(requestKey: String, bundle: Bundle) {
        // The page is looked up by its position in the child fragment list; if the list is too
        // short or the entry is not refreshable, nothing is refreshed, but the message is still
        // shown.
        val cameraFragment = childFragmentManager.fragments
            .getOrNull(DashboardCategory.CAMERAS.ordinal) as? RefreshableFragment

        cameraFragment?.refresh()

        val message = getString(R.string.settings_connection_info)
        showMessage(message)
    }

    private fun handleRefreshResult(requestKey: String, bundle: Bundle) {
        // getInt returns 0 when the key is missing, so page 0 is chosen; a bundle holding 2 jumps
        // to page 2 without animation and then refreshes the child at list position 2 if it is
        // refreshable.
        var pageIndex = bundle.getInt(REFRESH_DESTINATION_KEY)
        val message = bundle.getString(REFRESH_MESSAGE_KEY)

        binding.viewPager.setCurrentItem(pageIndex, false)

        // refresh the target page if it supports refreshing
        (childFragmentManager.fragments.getOrNull(pageIndex) as? RefreshableFragment)?.refresh()

        message?.let { showMessage(it) }
    }

    // trigger sorting inside active fragments
    private fun applySortToChildren(sort: Sort) {
        // Reading childFragmentManager on a fragment that is not attached throws
        // IllegalStateException.
        if (!isAdded) return

        val fragments = childFragmentManager.fragments

        fragments.forEach { fragment ->
            if (fragment.isAdded && fragment is SortableFragment) {
                // Each sortable page receives a one-element list holding the chosen sort.
                val listSort = listOf(sort)
                fragment.applySort(listSort)
            }
        }
    }

    // fragment result listeners

    private fun refreshChildFragments(requestKey: String, bundle: Bundle) {
        val fragments = childFragmentManager.fragments
        fragments.forEach { fragment ->
            if (fragment.isAdded && fragment is SortableFragment) {
                // Only pages that are SortableFragment are refreshed; other pages are left alone.
                fragment.refresh()
            }
        }
    }

    private fun registerFragmentResultListeners() {
        // These listeners go on the parent fragment manager with this fragment as lifecycle owner,
        // so a result is delivered only while this fragment is at least started.
        setFragmentResultListener(REFRESH_KEY, ::handleRefreshResult)
        setFragmentResultListener("refresh_sorting", ::refreshChildFragments)
        setFragmentResultListener("camera_settings_result", ::handleCameraSettingsResult)
    }

    // --- Navigation ---
    fun navigateToRemoveOfflineDevices() {
        val directions = DashboardHomeNavDirections.actionToRemoveOfflineDevices()
        findNavController().navigate(directions)
    }

    fun navigateToRemoveOfflineBridges() {
        val directions = DashboardHomeNavDirections.actionToRemoveOfflineBridges()
        findNavController().navigate(directions)
    }

    fun navigateToDashboardSections() {
        val directions = DashboardHomeNavDirections.actionToDashboardSections()
        findNavController().navigate(directions)
    }

    // --- ViewPager & Tabs ---
    fun setupViewPager() {
        // The current index is saved before the new adapter replaces the old one and is then
        // restored without animation. The limit of 2 keeps two pages on each side of the current
        // one alive.
        val currentIndex = binding.viewPager.currentItem
        adapter = DashboardPagerAdapter(this@DashboardHomeFragment)
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(currentIndex, false)

        // listen to page changes
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The position is mapped to the category with the same ordinal; first throws
                    // if the adapter reports more pages than there are categories.
                    val item = DashboardCategory.entries.first { it.ordinal == position }
                    binding.toolbar.searchHint = getString(item.hintRes)

                    // The sort button is hidden only on the SWITCHES page.
                    binding.toolbar.showSort = position != DashboardCategory.SWITCHES.ordinal
                }
            },
        )
    }

    fun setupTabLayout() {
        val tabLayout = binding.tabLayout
        // The two true flags make the tabs rebuild when the adapter data changes and make tab
        // clicks scroll the pager smoothly.
        TabLayoutMediator(
            tabLayout,
            binding.viewPager,
            true,
            true,
        ) { tab, position ->
            val category = DashboardCategory.entries.first { it.ordinal == position }
            tab.text = getString(category.titleRes)
            tab.setTabIdDescription(tabLayout)
        }.attach()
    }

    private fun initWebSocketSubscribers() {
        val context = requireActivity()
        // Without an active account id, no manager is created and no subscription starts.
        SessionManager.user?.activeAccountId?.let {
            webSocketManager = WebSocketManager(context, this, it)
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels the work for an older state when a newer one arrives, and
                // each state resubscribes with a single list: the bridge ids, then the camera ids,
                // then refreshId. The collection ends when the view lifecycle is destroyed.
                viewModel.uiState.collectLatest {
                    val subscribers = it
                    val ids = subscribers.bridgeIds + subscribers.cameraIds + subscribers.refreshId
                    webSocketManager.subscribeResources(ids, listOf("status"), emptyList())
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onViewCreated runs before the first onResume, so reconnect is already called on the
        // first resume as well as after each pause.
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

    override fun onConnected() {
    }

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Websocket callbacks can arrive after the fragment is detached, when reading
        // childFragmentManager would throw.
        if (!isAdded) return

        val fragments = childFragmentManager.fragments

        fragments.forEach { fragment ->
            if (fragment.isAdded && fragment is DeviceListListener) {
                fragment.onDevicesUpdated(devices)
            }
        }
    }
}
