package com.lornelix.core.ui.layouts_tags_new.add_cameras

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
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
import com.lornelix.core.R
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.ListScreenBinding as FragmentLayoutsAddCamerasBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.layout.LayoutPaneV3
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.Result3
import com.lornelix.core.util.getOrNull
import com.lornelix.core.util.safeSubList
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.player_sdk.PlayerSession
import decoration.SpacingItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import popup.SortDialog

/**
 * A fragment that displays a list of cameras and allows the user to select and add them to a layout.
 *
 * This fragment provides functionality for:
 * - Displaying a paginated list of available cameras
 * - Searching and sorting cameras
 * - Selecting multiple cameras
 * - Real-time camera status updates via WebSocket
 * - Adding selected cameras to a layout
 *
 * @property navArgs Arguments passed to this fragment containing the layout information
 * @property viewModel ViewModel for managing camera selection state and operations
 * @property adapter Adapter for displaying cameras in the RecyclerView
 * @property webSocketManager WebSocket manager for real-time camera status updates
 */
class LayoutsAddCamerasFragment :
    MainBindingFragment<FragmentLayoutsAddCamerasBinding>(FragmentLayoutsAddCamerasBinding::inflate),
    EenToolbar.ToolbarListener,
    WebSocketManager.WebSocketListener {

    private val navArgs: LayoutsAddCamerasFragmentArgs by navArgs()
    private val viewModel: LayoutsAddCamerasViewModel by viewModels()
    private lateinit var adapter: CameraAdapter
    private lateinit var webSocketManager: WebSocketManager

    @Parcelize
    data class Result(val data: List<LayoutPaneV3>) : Parcelable

    companion object {
        /** The request key used for returning camera selection results to the previous `Fragment`. */
        const val REQUEST_KEY = "layout_add_cameras_request_key"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup UI components and data sources
        binding.toolbar.setListener(this)

        viewModel.loadLayout(navArgs.layout)
        setupRecyclerView(view.context)
        setupSwipeRefresh()
        initRequest()
        initSelectionCount()
        setupClearButton()
        initWebSocket()
        fetchData()
    }

    /**
     * Collect the changes from the request parameters and updates
     * the recyclerview through the viewmodel.
     */
    private fun fetchData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getCameras().collectLatest { pagingData ->
                setAdapterData(pagingData)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The socket is closed while paused and reconnected in onResume, so no status updates
        // arrive in the background.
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

    override fun onBackClick() {
        findNavController().navigateUp()
    }

    override fun onTextButtonClick() {
        if (navArgs.returnResult) {
            returnResult()
        } else {
            // In this mode the result goes back only after the layout update succeeds, through the
            // Success branch of initRequest.
            refreshLayout()
            return
        }
    }

    /**
     * Shows the progress bar and sends the layout update request.
     *
     * @return null or a [Job].
     */
    fun refreshLayout() =
        navArgs.layout?.id?.let {
            binding.progressBar.setLoading(true)
            viewModel.updateLayout(it)
        }

    /**
     * Updates the selected cameras based on the currently visible items in the
     * [RecyclerView]. This method retrieves the current layout manager, determines
     * the range of visible items, and extracts the corresponding camera items from
     * the adapter. The visible cameras are then set in the view model for further
     * use.
     */
    fun updateVisibleItems() {
        (binding.content.layoutManager as? LinearLayoutManager)?.let {
            val visibleCount = it.childCount
            val startIndex = it.findFirstVisibleItemPosition()

            // Copy the visible range of the snapshot
            val visibleItems = adapter.snapshot()
                .safeSubList(startIndex, visibleCount + startIndex).filterNotNull()

            viewModel.setSelectedCameras(visibleItems)
        }
    }

    override fun onSearchTextChanged(value: String) {
        viewModel.setSearchQuery(value)
    }

    override fun onSearchCancel() {
        // Not used
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
        // Not used
    }

    override fun onSnapshotClick() {
        // Not used
    }

    override fun onCustomStartClick() {
        // Not used
    }

    override fun onSortClick(view: View) {
        // The sort in force is shown disabled; the other one can be picked.
        val options = listOf(Sort.ASCENDING_NAME, Sort.DESCENDING_NAME).map {
            SortDialog.Item(header = it.header!!, enabled = !viewModel.isSortHeader(it.header))
        }

        SortDialog.createPopupForView(
            view,
            options,
            ::onSortSelected
        ).show()
    }

    private fun onSortSelected(item: SortDialog.Item) {
        // first throws if no Sort entry has this header, so every option title passed to the
        // dialog must match a Sort header.
        applySort(Sort.entries.first { it.header == item.header })
    }

    private fun applySort(sort: Sort) {
        viewModel.sortBy(listOf(sort))
    }

    /**
     * Sets up the [RecyclerView] with the [LayoutsAddCamerasAdapter].
     *
     * @param context The context of the view.
     */
    private fun setupRecyclerView(context: Context) {
        // Set before the adapter exists so the sub header count matches the selection kept in the
        // view model, which outlives the view.
        viewModel.setSelectedCount(viewModel.getSelectedDevices().size)

        adapter =
            CameraAdapter(
                dewarper = PlayerSession(context),
                onCameraClick = cameraSelectionHandler,
                camerasSelected = viewModel.getSelectedDevices().toMutableSet()
            )

        // Setup data
        collectLoadState()

        // Set up the adapter and decoration
        binding.content.adapter =
            adapter.withLoadStateFooter(
                footer =
                EenLoadStateAdapter()
            )

        binding.content.addItemDecoration(
            SpacingItemDecoration(
                bottom = 1
            )
        )

        binding.content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Visible items are recomputed only when scrolling stops, not on every frame, so the
            // selected set changes once per scroll.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleItems()
                }
            }

            // A zero delta comes from a layout pass rather than a user scroll, such as after new
            // data is bound, so this catches changes in visible items that no scroll event
            // reports.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx == 0 && dy == 0) {
                    updateVisibleItems()
                }
            }
        })
    }

    /**
     * Handles the returning of the result to the parent fragment.
     */
    private fun returnResult() {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                REQUEST_KEY to Result(viewModel.getPanes())
            )
        )
        findNavController().navigateUp()
    }

    /**
     * Sets up the request handling for the fragment
     */
    private fun initRequest() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errors.collectLatest { result ->
                when (result) {
                    is Result3.Success -> {
                        // Success runs returnResult, so the screen leaves as soon as the layout
                        // update succeeds.
                        binding.progressBar.setLoading(false)
                        // Handle success
                        returnResult()
                    }
                    is Result3.Failure -> {
                        binding.progressBar.setLoading(false)
                        // Errors that are not VMSErrorV3, or have no general message, fall back to
                        // a generic string.
                        val errorMessage = (result.throwable as? VMSErrorV3)?.generalMessage
                            ?: getString(R.string.layout_error_add_cameras)
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Configures the swipe refresh layout to trigger a refresh action when initiated by the user.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // refresh reloads from the first page; the full notify redraws rows whose selection
            // state could be stale.
            adapter.refresh()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Initializes the WebSocket and listens to changes
     * in the list of selected cameras.
     */
    private fun initWebSocket() {
        val context = requireActivity()
        // With no active account id the manager is never created, and the isInitialized checks in
        // onPause and onResume then skip it.
        SessionManager.user?.activeAccountId?.let { accountId ->
            webSocketManager = WebSocketManager(context, this, accountId)
            viewLifecycleOwner.lifecycleScope.launch {
                // Each new id set replaces the old subscription, and collectLatest drops work for
                // an outdated set, so only status updates for the current selection arrive.
                viewModel.selectedCameraIds.collectLatest { cameraIds ->
                    webSocketManager.subscribe(cameraIds, listOf("status"), emptyList())
                }
            }
        }
    }

    /**
     * Handles updates to device data received via WebSocket.
     *
     * @param devices A list of updated [WebSocketDeviceResponse] objects.
     */
    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Update every camera whose status had been updated
        devices.filter { it.status != null }
            .forEach { updatedDevice ->
                val index = adapter.snapshot().indexOfFirst { item -> updatedDevice.id == item?.id }
                adapter.snapshot()
                    .getOrNull(index)?.takeIf { item ->
                        item.status?.updateStatus(updatedDevice.status?.toLong() ?: return@takeIf false)
                            ?: false
                    }?.let {
                        adapter.notifyItemChanged(index)
                    }
            }
    }

    private fun setAdapterData(pagingData: PagingData<Camera>) {
        // Launched on its own so a suspended submitData does not hold up the collector in
        // fetchData.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitData(pagingData)
        }
    }

    /**
     * Collects load state changes to update the UI, displaying empty states, filter indications,
     * loading progress, and handling errors.
     */
    private fun collectLoadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting only while started keeps view updates from running while the fragment is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    // Handle special case where no camera can be displayed
                    when (loadStates.refresh) {
                        is LoadState.Error -> {
                            binding.loader.visibility = View.GONE
                            binding.content.visibility = View.VISIBLE
                            binding.swipeRefreshLayout.isRefreshing = false
                            // The empty state is shown on error only if nothing is loaded yet;
                            // rows already loaded stay visible.
                            binding.emptyState.visibility =
                                if (adapter.itemCount == 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }

                            val errorMessage = (loadStates.refresh as LoadState.Error).error as? VMSErrorV3
                            Toast.makeText(
                                context,
                                errorMessage?.generalMessage ?: getString(R.string.layout_error_add_cameras),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        is LoadState.Loading -> {
                            // display the loader until we have data
                            binding.emptyState.visibility = View.GONE
                            binding.loader.visibility = View.VISIBLE
                            binding.content.visibility = View.GONE
                        }

                        is LoadState.NotLoading -> {
                            // show a "no item to show" if the pagination is done and the list is still empty
                            binding.emptyState.visibility =
                                if (loadStates.append.endOfPaginationReached && adapter.itemCount == 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            binding.emptyState.setButtonVisible(false)
                            binding.emptyState.setReason(
                                if (viewModel.requestSettings.value.searchQuery.isEmpty()) {
                                    EenEmptyState.Reason.NO_CAMERAS
                                } else {
                                    EenEmptyState.Reason.NO_MATCHING_CAMERAS
                                }
                            )

                            // display the full content
                            binding.loader.visibility = View.GONE
                            binding.content.visibility = View.VISIBLE
                            binding.swipeRefreshLayout.isRefreshing = false

                            // update view pane when new data is loaded
                            updateVisibleItems()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up a stateflow to reflect the number
     * of selected items in the adapter.
     */
    private fun initSelectionCount() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedCount.collectLatest { count ->
                val subHeader = if (count == 0) {
                    getString(R.string.selected_cameras)
                } else {
                    "$count ${getString(R.string.selected)}"
                }

                binding.headerSection.setSubHeader(subHeader)
            }
        }
    }

    /**
     * Handles the selection or deselection of a camera.
     */
    private val cameraSelectionHandler = object : LayoutsAddCamerasViewModel.DeviceSelectionListener {
        override fun onDeviceSelected(deviceSelected: LayoutsAddCamerasViewModel.DeviceSelected, selected: Boolean, cameraName: String) {
            adapter.toggleDeviceSelection(deviceSelected)
            viewModel.togglePane(selected, cameraName, deviceSelected.id, deviceSelected.compositeId)
        }
    }

    /**
     * Sets up the clear button click listener to clear the selection
     * when the button is clicked.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupClearButton() {
        binding.deselectAll.setOnClickListener {
            adapter.clearSelection()
            // clearSelection changes rows across the list, so every visible row is redrawn.
            adapter.notifyDataSetChanged()
            viewModel.clearPanes()
        }
    }
}
