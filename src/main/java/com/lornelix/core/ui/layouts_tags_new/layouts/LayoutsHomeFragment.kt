/*
 * Shows a horizontal chip list of layouts, fed by a paging adapter, above a ViewPager2 with one
 * CamerasFragment page per layout. Layouts are submitted to layoutsAdapter; each page update hands
 * the loaded items to the view model, whose layouts list sets the pager's item count. The selected
 * layout lives in viewModel.selectedLayoutFlow, and its collector, updatePagerContent, keeps the
 * pager position, the highlighted chip and the applied camera settings in line with it. WebSocket
 * callbacks, pull-to-refresh and fragment results from the editor, add-cameras and camera-settings
 * screens either reload the current layout through refreshLayout or refresh the whole list.
 * setupViewPager must run before the selection collector starts, because updatePagerContent uses
 * pagerAdapter without checking it.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.ScaleGestureListener
import com.lornelix.core.component.ScaleGestureListener.Zoom
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.component.progress.EenLoadStateAdapter
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.search.DynamicSearchItem
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.layouts_tags_new.add_cameras.LayoutsAddCamerasFragment
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasFragment
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasParentFragment
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.dpToPxInt
import com.lornelix.core.util.ThrowableResult
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lornelix.core.util.getParcelableCompat
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.util.toPagingData
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.core.websocket.WebSocketLayoutResponse
import app.ui.binding.MainScreenBinding2
import decoration.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import popup.SortDialog

/**
 * Home screen of the layouts feature.
 *
 * Shows the cameras of the selected layout in a pager and uses [WebSocketManager]
 * to get live updates for camera annotations.
 */
class LayoutsHomeFragment :
    CamerasParentFragment<MainScreenBinding2>(MainScreenBinding2::inflate) {

    /**
     * The view model is scoped to this fragment and built by VMSDatabaseViewModelFactory.
     */
    private val viewModel: LayoutsHomeViewModel by viewModels { VMSDatabaseViewModelFactory() }

    /**
     * When these navigation args carry a layout, the screen shows only that layout. The back
     * callback is enabled and the cross icon is visible only in that case.
     */
    private val sharedState: LayoutsHomeFragmentArgs by navArgs()
    /**
     * A chip tap passes its adapter position and layout to onLayoutSelected, which reports both to
     * the view model.
     */
    private val layoutsAdapter = LayoutsAdapter(::onLayoutSelected)
    /**
     * Assigned in setupViewPager, which runs after setupViews, so the pages-updated listener
     * checks isInitialized before using it.
     */
    private lateinit var pagerAdapter: LayoutsPagerAdapter

    /**
     * Built lazily because getString needs an attached context. Its id is what refreshLayout
     * compares against to recognise the all-cameras layout, which is never fetched from the
     * server.
     */
    private val defaultLayout by lazy {
        LayoutV3.createCustomLayout(
            getString(R.string.een_all_cameras),
            "all_cameras_layout_id"
        )
    }

    /**
     * Counts automatic retries after a paging load error. It sets the growing delay in
     * retryFetchingLayouts and is reset once a refresh load finishes without error.
     */
    private var retryCount = 0L

    /**
     * The first callback locks the pager and swipe-to-refresh while a pinch is in progress. The
     * second receives the resulting Zoom, or null, and passes it to handleZoom.
     */
    private val scaleGestureListener = ScaleGestureListener(
        { disablePagerInput() },
        { handleZoom(it) }
    )

    /**
     * Collects log-out events from the view model.
     */
    private fun collectLogOutEvent() = viewLifecycleOwner.lifecycleScope.launch {
        // Runs until the view is destroyed. It is not limited to the STARTED state, so an event
        // can also navigate while the screen is in the background.
        viewModel.authEvents.collect(::onRevokeSession)
    }

    private fun onRevokeSession(args: RevokeSessionArgs) {
        // The same key is used as the request key and as the bundle key, so a listener for that
        // key reads the arguments back under its own key. The result is set before navigating to
        // the main fragment.
        setFragmentResult("revoke_session_key", bundleOf("revoke_session_key" to args))
        findNavController().navigate(MainNavDirections.actionGlobalMainFragment())
    }

    private fun onViewModelState(state: LayoutsHomeViewModel.State) {
        // Emissions without the demo flag are ignored. The OK button asks the view model to hide
        // the dialog.
        if (!state.showDialogForDemo) return
        EenAlertDialog.Builder(requireContext())
            .setBody(R.string.een_demo_mode_layouts_body)
            .setPositiveButton(R.string.een_ok) { -> viewModel.hideDemoDialog() }
            .show()
    }

    /**
     * Collects the view model's state.
     */
    private fun collectViewModelState() = viewLifecycleOwner.lifecycleScope.launch {
        // Every state emission goes to onViewModelState for as long as the view exists.
        viewModel.uiState.collect { onViewModelState(it) }
    }

    /**
     * Configures the main UI elements of the fragment, including the layouts list, refresh layout, and zoom gesture listener.
     */
    private fun setupViews() {
        // Setup Back Handling
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(sharedState.layout != null) {
                // This only runs when a shared layout was passed in, because the callback's
                // enabled flag is fixed to that condition when it is created. Otherwise back
                // presses fall through to the default handling.
                override fun handleOnBackPressed() {
                    val direction = LayoutActions.createHomeOpenAddCameras()
                    findNavController().navigate(direction)
                }
            }
        )

        binding.content.crossIcon.isVisible = sharedState.layout != null
        // The cross icon navigates to the same destination as the back callback.
        binding.content.crossIcon.setOnClickListener {
            val direction = LayoutActions.createHomeOpenAddCameras()
            findNavController().navigate(direction)
        }

        // Pull-to-refresh reloads the current layout. The spinner is cleared elsewhere, by
        // onCamerasReset or by an error result in refreshLayout.
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshLayout()
        }

        with(binding.content.layoutsRecycler) {
            // The chips are wrapped with a load-state footer, so loading and error rows appear at
            // the end of the horizontal list.
            adapter = layoutsAdapter.withLoadStateFooter(EenLoadStateAdapter(0))
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(left = 2.dpToPxInt()))
            // With no item animator, the full-range change notification in updatePagerContent
            // redraws every chip without playing change animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Pull-to-refresh is switched off while the chip row is being dragged and
                    // switched back on for any other scroll state, so a horizontal chip drag
                    // cannot also start a refresh.
                    binding.swipeRefreshLayout.isEnabled = newState != RecyclerView.SCROLL_STATE_DRAGGING
                }
            })
        }
        observeLoadStates()
        // The pager's item count reads viewModel.layouts, so it is rebound only after the view
        // model has received the freshly loaded items. The first update can arrive before
        // setupViewPager has created pagerAdapter, which is why the isInitialized check is there.
        layoutsAdapter.addOnPagesUpdatedListener {
            viewModel.setLayouts(layoutsAdapter.snapshot().items)
            if (::pagerAdapter.isInitialized) pagerAdapter.notifyDataSetChanged()
        }

        binding.container.setListener(scaleGestureListener)
        // The fetch starts last, after the load-state observer and the pages listener are
        // attached, so the first load is not missed.
        fetchLayouts()
    }

    private fun onLayoutSelected(position: Int, layout: LayoutV3) {
        // Selection goes through the view model. The UI then updates when selectedLayoutFlow
        // emits, not directly from here.
        viewModel.layoutChanged(position, layout)
    }

    /**
     * Sets up the bottom navigation bar for the fragment, associating it with the [NavigationItem.Layouts] item.
     */
    fun setupBottomNavigation() {
        // Marks the Layouts item as the active entry in the bottom navigation.
        binding.bottomNavigation.setupFullNavigation(NavigationItem.Layouts::class)
    }

    private fun setupViewPager() {
        binding.content.pager.apply {
            // FragmentStateAdapter is owned by this fragment, so the camera pages are its child
            // fragments.
            pagerAdapter = LayoutsPagerAdapter(this@LayoutsHomeFragment)
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // While a page is being dragged, refresh is disabled and any running
                        // spinner is stopped. Every other scroll state turns refresh back on.
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            binding.swipeRefreshLayout.isEnabled = false
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                        else -> {
                            binding.swipeRefreshLayout.isEnabled = true
                        }
                    }
                }

                // A swipe updates the view model's selection first. The inherited refreshFragment
                // is then called for the new page.
                override fun onPageSelected(position: Int) {
                    viewModel.selectLayout(position)
                    refreshFragment(position)
                }
            })
        }
    }

    private fun updatePagerContent() {
        // Nothing happens until a layout is selected.
        val active = viewModel.selectedLayoutFlow.value ?: return

        binding.bottomNavigation.hide()
        // The pager and the chips follow the selection (a chip tap, a swipe, a restored layout).
        with(binding.content) {
            // Moving the pager fires onPageSelected, which calls back into the view model. The
            // pager is therefore moved only when it disagrees with the selection, and without
            // animation.
            if (pager.currentItem != active.position) pager.setCurrentItem(active.position, false)
            layoutsRecycler.scrollToPosition(active.position)
        }
        // The previously highlighted chip's position is not tracked, so when the selected id
        // changes every chip is rebound.
        if (layoutsAdapter.selectedLayoutId != active.layout.id) {
            layoutsAdapter.selectedLayoutId = active.layout.id
            layoutsAdapter.notifyItemRangeChanged(0, layoutsAdapter.itemCount)
        }
        // The active page is rebound, and the cameras of the selected layout are applied to that
        // position.
        pagerAdapter.notifyItemChanged(active.position)
        applySettings(active.position, viewModel.camerasForLayout(active.layout))
    }

    private fun disablePagerInput() {
        // Called when a pinch starts. It locks paging and refresh and stops any spinner, so the
        // gesture only zooms.
        binding.content.pager.isUserInputEnabled = false
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun handleZoom(zoom: Zoom?) {
        // Input is restored before the null check, so a pinch that ends without a zoom still
        // unlocks the pager.
        binding.content.pager.isUserInputEnabled = true
        binding.swipeRefreshLayout.isEnabled = true

        if (zoom == null) return
        val active = viewModel.selectedLayoutFlow.value ?: return

        // Zoom.IN maps to -1 and anything else maps to +1. For example, a pinch reported as IN
        // calls changeZoomLevel(-1).
        val direction = if (zoom == Zoom.IN) -1 else +1
        // After the zoom level changes, the layout captured before the gesture is re-announced at
        // the pager's current position and its cameras are reapplied there.
        viewModel.changeZoomLevel(direction) {
            binding.bottomNavigation.hide()
            viewModel.layoutChanged(binding.content.pager.currentItem, active.layout)
            applySettings(binding.content.pager.currentItem, viewModel.camerasForLayout(active.layout))
        }
    }

    private fun onCameraSettingsResult(key: String, bundle: Bundle) {
        // The key and bundle are ignored; any camera settings result reloads the layout.
        refreshLayout()
    }

    fun showConfirmDialog() {
        // The dialog cannot be dismissed, so the user must choose a button. The button labelled
        // cancel does nothing, and the one labelled save writes the selected layout's panes
        // through updateLayoutPanes.
        EenAlertDialog.Builder(requireContext())
            .apply {
                setCancelable(false)
                setTitle(R.string.een_unsave_change_title)
                setBody(R.string.een_unsave_change_body)
                setPositiveButton(R.string.een_cancel) { -> }
                setNegativeButton(R.string.een_save) { -> viewModel.selectedLayoutFlow.value?.layout?.let(::updateLayoutPanes) }
            }
            .show()
    }

    /**
     * Updates the currently selected layout if its ID
     * matches the given updated layout.
     *
     * If the IDs match but the contents differ, the layouts list and
     * the pager are refreshed with the updated layout.
     */
    fun updateLayoutIfCurrent(updated: LayoutV3): Unit? {
        // Returns null when nothing is selected and Unit otherwise, so callers can tell whether a
        // selection existed.
        val current = viewModel.selectedLayoutFlow.value ?: return null

        // The list is rewritten only for the same id with different content, for example a renamed
        // layout. Any other layout is never swapped into the selected slot.
        if (updated != current.layout && updated.id == current.layout.id) {
            // Only the entry at the selected position is replaced. The whole list is then
            // resubmitted as static paging data instead of being fetched again.
            val mutatedLayouts = viewModel.layouts.mapIndexed { index, layout ->
                if (index == current.position) updated else layout
            }

            // submitData suspends, so the rebinding and re-selection happen in a coroutine after
            // this method has already returned.
            viewLifecycleOwner.lifecycleScope.launch {
                layoutsAdapter.submitData(PagingData.from(mutatedLayouts))
                pagerAdapter.notifyItemChanged(current.position)

                // The updated layout is re-announced only if the pager still shows the same
                // position when the submit completes.
                if (current.position == binding.content.pager.currentItem) {
                    viewModel.layoutChanged(current.position, updated)
                }
            }
        }

        // Settings are applied even when nothing differed, so each successful refresh reapplies
        // the cameras.
        applySettings(current.position, viewModel.camerasForLayout(updated))
        return Unit
    }

    fun updateLayoutPanes(panes: LayoutV3) = viewLifecycleOwner.lifecycleScope.launch {
        // The empty collector only drives the update flow to completion; its emissions are
        // ignored.
        viewModel.updateLayoutPanes(panes).collectLatest { }
    }

    fun collectPreviousLayout() = viewLifecycleOwner.lifecycleScope.launch {
        // Each emission of layoutChangedFlow triggers selectCurrentLayout.
        viewModel.layoutChangedFlow.collectLatest { selectCurrentLayout() }
    }

    fun collectSelectedLayout() = viewLifecycleOwner.lifecycleScope.launch {
        // collectLatest drops an unfinished update when a newer selection arrives.
        viewModel.selectedLayoutFlow.collectLatest { updatePagerContent() }
    }

    fun fetchLayouts() = viewLifecycleOwner.lifecycleScope.launch {
        // Without a shared layout, the view model's paged flow, seeded with the all-cameras
        // layout, is collected for the life of the view. With a shared layout, that single layout
        // is submitted once.
        val sharedSelectedLayout = sharedState.layout ?: return@launch viewModel.getLayoutsFlow(defaultLayout)
            .collectLatest { layoutsAdapter.submitData(it) }
        layoutsAdapter.submitData(toPagingData(listOf(sharedSelectedLayout)))
    }

    fun onFirstVisible(isVisible: Boolean) {
        // The isVisible argument is ignored; the pager content is synced unconditionally.
        updatePagerContent()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun createWebSocketManager(): WebSocketManager? {
        // No manager is created while there is no active account or the fragment is detached.
        val activeAccountId = viewModel.activeAccountId ?: return null
        val activity = activity ?: return null

        return WebSocketManager(activity, this, activeAccountId)
    }

    fun trackScreenOrientation() {
        // Tracked only when a layout is selected. It reports whether the screen is in portrait and
        // whether the layout's camera aspect ratio is 16:9.
        viewModel.selectedLayoutFlow.value?.let {
            FirebaseEventsUtil.trackLayoutsOrientation(
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT,
                it.layout.settings.cameraAspectRatio == Camera.AspectRatio.RATIO_16x9
            )
        }
    }

    /**
     * Handles device annotations received from the WebSocket and passes them
     * to the ViewModel for processing on the current layout screen.
     */
    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // The base class handles the devices first. Each device's annotation is then passed to the
        // view model one at a time.
        super.onDevicesUpdated(devices)
        for (device in devices) {
            viewModel.handleAnnotation(device.annotation)
        }
    }

    /**
     * A layout changed on the server (the socket's AEEL event): the selected one is fetched again and
     * replaced in place, any other change reloads the layouts.
     */
    override fun onLayoutsUpdated(layouts: List<WebSocketLayoutResponse>) {
        // If any updated id matches the selected layout, only that layout is reloaded. With no
        // selection the comparison is against null, so a full list refresh follows.
        if (layouts.any { it.id == viewModel.selectedLayoutFlow.value?.layout?.id }) refreshLayout() else layoutsAdapter.refresh()
    }

    /**
     * An added or removed layout reloads the whole paged list.
     */
    override fun onLayoutsAdded(layouts: List<WebSocketLayoutResponse>) = layoutsAdapter.refresh()

    override fun onLayoutsRemoved(layouts: List<WebSocketLayoutResponse>) = layoutsAdapter.refresh()

    /**
     * Listens for changes in the adapter's load state while the view is started
     * and reacts accordingly.
     */
    fun observeLoadStates() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the view drops below STARTED and restarts from the latest state
        // when it returns.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            layoutsAdapter.loadStateFlow.collect { states ->
                val error = (states.refresh as? LoadState.Error)?.error
                    ?: (states.append as? LoadState.Error)?.error
                if (error != null) {
                    retryFetchingLayouts(error)
                } else if (states.refresh is LoadState.NotLoading) {
                    // Only a completed refresh resets the counter; successful appends do not.
                    retryCount = 0L
                }
            }
        }
    }

    override fun onCamerasReset() {
        // Called when the cameras have been reset; it ends the pull-to-refresh spinner.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Registers the edit result listener and opens the edit mode for the selected layout.
     */
    fun openLayoutEditor() {
        // The edit result listener is registered again before navigating, replacing the one set in
        // onViewCreated for the same key. Navigation is skipped when nothing is selected.
        registerLayoutEditResult()
        findNavController().navigate(
            LayoutActions.createOpenEditMode(
                viewModel.selectedLayoutFlow.value?.layout ?: return,
            )
        )
    }

    fun openAddCameras() {
        // The all-cameras layout is passed as null. For any other layout, nothing happens when no
        // layout is selected.
        findNavController().navigate(
            LayoutActions.ActionOpenMaps(
                if (viewModel.isAllCamerasLayout) null else {
                    viewModel.selectedLayoutFlow.value?.layout ?: return
                }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar listener and demo state come first. setupViews starts the fetch,
        // setupViewPager creates pagerAdapter, the collectors then start, and the result listeners
        // are registered last.
        binding.toolbar.listener = LayoutsToolbarListener()
        viewModel.initDemoDialog(getString(R.string.een_demo_mode_layouts_body), sharedState)

        trackScreenOrientation()
        setupViews()
        setupBottomNavigation()
        setupViewPager()
        collectSelectedLayout()
        collectPreviousLayout()
        collectViewModelState()
        collectLogOutEvent()
        registerLayoutEditResult()
        registerAddCamerasResult()
        registerCameraSettingsResult()
    }

    fun refreshLayout() = viewLifecycleOwner.lifecycleScope.launch {
        // The index comes from the pager, not from the selection, so settings are applied to the
        // page that is on screen.
        val index = binding.content.pager.currentItem
        val activeLayout = viewModel.selectedLayoutFlow.value
        val isDefaultLayoutSelected = activeLayout?.layout?.id == defaultLayout.id

        // The all-cameras layout is built on the device, so it is reapplied from the view model
        // without a server request. With no selection the id check fails and the server path is
        // taken.
        if (isDefaultLayoutSelected) {
            applySettings(index, viewModel.camerasForLayout(activeLayout!!.layout))
        } else {
            // A successful fetch replaces the layout in place, and an error stops the spinner. Any
            // other result kind is ignored.
            viewModel.refreshLayout().collectLatest { result ->
                when (result) {
                    is ThrowableResult.Success -> updateLayoutIfCurrent(result.data)
                    is ThrowableResult.Error -> binding.swipeRefreshLayout.isRefreshing = false
                    else -> Unit
                }
            }
        }
    }

    /**
     * Called when layout refreshing fails with an error.
     */
    fun retryFetchingLayouts(error: Throwable) = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        // The counter is raised before each wait, so the delays are 1, 2, 3, 4, 5 and 6 seconds.
        // When the next error arrives with the counter at 6, the error is shown instead.
        if (retryCount > 5L) {
            showError(error)
            return@launch
        }

        delay(++retryCount * 1000)

        // The paging adapter re-runs the load that failed.
        layoutsAdapter.retry()
    }

    fun selectCurrentLayout(): Unit? {
        val snapshot = layoutsAdapter.snapshot()
        // Finds the first loaded layout whose id equals viewModel.userId; empty placeholder slots
        // never match.
        val index = snapshot
            .indexOfFirst { it?.id == viewModel.userId }

        // Returns null when no layout matches, leaving the selection unchanged.
        if (index == -1) return null
        snapshot[index]?.let { viewModel.layoutChanged(index, it) }
        return Unit
    }

    fun registerAddCamerasResult() {
        setFragmentResultListener("layout_add_cameras_request_key") { key, bundle ->
            bundle.getParcelableCompat<LayoutsAddCamerasFragment.Result>(key) ?: return@setFragmentResultListener
            refreshLayout()
        }
    }

    fun registerCameraSettingsResult() {
        // Camera settings set it after a saved change (a rename): the layout reloads. The bundle is not read.
        setFragmentResultListener("camera_settings_result", ::onCameraSettingsResult)
    }

    fun registerLayoutEditResult() {
        setFragmentResultListener("layout_edit_mode_result_key") { key, bundle ->
            val result = bundle.getParcelableCompat<LayoutV3>(key) ?: return@setFragmentResultListener
            updateLayoutIfCurrent(result)
            updateLayoutPanes(result)
        }
    }

    /**
     * Receives toolbar events. Its More menu builds and handles the layout actions.
     */
    inner class LayoutsToolbarListener : EenToolbar.Listener {

        override fun onMoreClick(view: View) {
            // Menu items are rebuilt on every click, so they reflect the current selection,
            // permissions and zoom limits.
            SortDialog.createPopup(
                view.context,
                view,
                buildMenuItems(),
                createActionHandler()
            ).show()
        }

        fun createActionHandler() = SortDialog.ItemCallback(::handleToolbarAction)

        fun buildMenuItems(): List<SortDialog.Item> = buildList {
            // The options header is always first. Choosing it opens the settings screen without a
            // layout.
            add(SortDialog.Item(R.string.een_layout_options))

            // The all cameras layout has no layout-specific options.
            if (!viewModel.isAllCamerasLayout) {
                add(SortDialog.Item(R.string.een_layout_details))

                if (viewModel.canEditLayout()) {
                    // Editing is offered only when the view model allows it, and it stays disabled
                    // while the layout is empty.
                    add(SortDialog.Item(R.string.een_edit_layout, enabled = !viewModel.isLayoutEmpty))
                }

                if (viewModel.canEditLayout()) {
                    add(SortDialog.Item(R.string.een_layout_settings))
                }
            }

            // Adding cameras is disabled only for an empty custom layout; it is always enabled for
            // the all-cameras layout.
            add(SortDialog.Item(R.string.een_cloud_documents_add_cameras, enabled = !viewModel.isLayoutEmpty || viewModel.isAllCamerasLayout))

            // The zoom items appear only while the view model reports room to zoom in that
            // direction.
            if (viewModel.canZoomOut) {
                add(SortDialog.Item(R.string.een_zoom_out))
            }

            if (viewModel.canZoomIn) {
                add(SortDialog.Item(R.string.een_zoom_in))
            }
        }

        private fun handleToolbarAction(option: SortDialog.Item) {
            with(viewModel) {
                // Items are matched by their string resource, so each id here must match the one
                // used in buildMenuItems.
                when (option.header) {
                    R.string.een_edit_layout -> openLayoutEditor()
                    R.string.een_layout_options -> openLayoutSettings()
                    R.string.een_layout_details -> selectedLayoutFlow.value
                        ?.layout?.let(::openLayoutDetails)

                    R.string.een_layout_settings -> openLayoutSettings(selectedLayoutFlow.value?.layout)
                    // Zoom from the menu passes +1 for zoom in and -1 for zoom out, then resyncs
                    // the pager content.
                    R.string.een_zoom_in -> changeZoomLevel(1) { updatePagerContent() }
                    R.string.een_cloud_documents_add_cameras -> openAddCameras()
                    R.string.een_zoom_out -> changeZoomLevel(-1) { updatePagerContent() }
                    else -> Unit
                }
            }
        }

        /**
         * With a null layout, the settings screen opens without any layout.
         */
        fun openLayoutSettings(layout: LayoutV3? = null) {
            findNavController().navigate(
                LayoutActions.ActionOpenSettings(
                    layout
                )
            )
        }

        /**
         * The details item navigates with createOpenSettings for the given layout.
         */
        fun openLayoutDetails(layout: LayoutV3) {
            findNavController().navigate(
                LayoutActions.createOpenSettings(layout)
            )
        }

        /**
         * The search, back, end and filter callbacks do nothing on this screen.
         */
        override fun onSearchFocusChanged(hasFocus: Boolean) {
        }

        fun onSearchOpened() {
        }

        fun onSearchClosed() {
        }

        override fun onBackClick() {
        }

        fun onCustomEndClick() {
        }

        fun onFilterClick() {
        }

        override fun onCustomStartClick() {
            // Opens the More dialog with an empty argument list.
            findNavController().navigate(MainNavDirections.actionToMoreDialog(MoreDialogFragmentArguments(emptyList())))
        }

        override fun onSearchToggle(eenToolbar: EenToolbar) {
            // Search opens limited to cameras and layouts.
            findNavController().navigate(
                LayoutActions.createOpenSearch(
                    arrayOf(
                        DynamicSearchItem.CAMERAS,
                        DynamicSearchItem.LAYOUTS,
                    )
                )
            )
        }
    }

    inner class LayoutsPagerAdapter(owner: Fragment) : FragmentStateAdapter(owner) {

        /**
         * The page count follows the view model's list, which is filled from the chip adapter's
         * snapshot.
         */
        override fun getItemCount(): Int = viewModel.layouts.size

        /**
         * Each page is created with its position and the cameras the view model reports for the
         * layout at that position.
         */
        override fun createFragment(position: Int): Fragment =
            CamerasFragment.newInstance(position, viewModel.camerasForLayoutAt(position))
    }
}
