/*
 * Shows a paged list of cameras, optionally limited to the bridge passed in its arguments, and
 * keeps that list in step with swipe refresh, search, sort, live status pushes and results from
 * the preview and settings screens. onViewCreated first reads Args, then starts the paging
 * collection that feeds the adapter, attaches the RecyclerView and load-state observer, and
 * registers result listeners. The refresh load state decides which of loader, list and empty state
 * is shown. After each finished load, and as scrolling settles, the items on screen are sent to
 * the hub-scoped view model to request their statuses, and pushed device updates patch matching
 * rows in place.
 */
package com.lornelix.core.ui.dashboard.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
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
import app.ui.binding.DevicesEmptyStateBinding as FragmentDashboardCamerasBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.layouts_tags_new.long_press.LongPressPreviewDialogFragment
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.core.util.DataResult
import com.lornelix.core.util.getOrNull
import com.lornelix.core.util.safeSubList
import com.lornelix.core.websocket.WebSocketDeviceResponse
import decoration.ListDividerDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import snackbar.ErrorSnackbar
import snackbar.SuccessSnackbar
import refresh.RefreshListener
import sorting.SortListener

class DashboardCamerasFragment :
    BindingFragment<FragmentDashboardCamerasBinding>(FragmentDashboardCamerasBinding::inflate),
    EenToolbar.SearchListener,
    DeviceListListener,
    RefreshListener,
    SortListener {

    companion object {
        const val NO_INDEX: Int = -2
        const val ARGS_KEY = "args_key"

        /**
         * A null bridge still yields an Args object, so onViewCreated always finds args when this
         * factory is used; fetchData then passes null for both the bridge id and the
         * direct-to-cloud flag.
         */
        fun newInstance(
            bridge: Bridge? = null
        ): DashboardCamerasFragment {
            return DashboardCamerasFragment().apply {
                arguments = bundleOf(ARGS_KEY to Args(bridge))
            }
        }
    }

    private val onCameraClick: (Camera) -> Unit = this::launchCameraSettings
    private val onCameraPreview: (Camera) -> Unit = ::showLongPressPreview
    private val viewModel by viewModels<DashboardCamerasViewModel>()
    /**
     * Scoped to the navigation_hub graph, so this instance is shared with the other destinations
     * of that graph rather than owned by this fragment.
     */
    private val listViewModel by navGraphViewModels<DashboardHomeViewModel>(R.id.navigation_hub)
    /**
     * Property initializers run in declaration order, so both callbacks above are already assigned
     * when the adapter is built; moving this line above them would hand the adapter null
     * callbacks.
     */
    private val adapter: CameraListAdapter = CameraListAdapter(onCameraClick, onCameraPreview)
    /**
     * Re-armed after every finished load so the first scroll event that follows sends one status
     * request; onScrolled clears it so further scroll ticks do not repeat the request.
     */
    private var refreshPending: Boolean = true
    private var args: Args? = null

    @Parcelize
    data class Args(
        val bridge: Bridge?
    ) : Parcelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the typed getParcelable on API 33 and later and the deprecated form below that;
        // args stays null when the fragment has no arguments.
        args = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARGS_KEY, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Args>(ARGS_KEY)
            }
        }
        // args must be assigned before these calls, because fetchData, updateHeaderVisibility and
        // the empty-state logic all read it.
        fetchData()
        setupRecyclerView(view.context)
        setupSwipeRefresh()
        updateHeaderVisibility()
        collectDialogRequests()
        registerFragmentResultListeners()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshCameras()
        }
    }

    private fun refreshCameras() {
        // refresh reloads from the paging source, while notifyDataSetChanged redraws the rows
        // already bound before the new data arrives.
        adapter.refresh()
        adapter.notifyDataSetChanged()
    }

    private fun showLongPressPreview(camera: Camera) {
        LongPressPreviewDialogFragment.newInstance(camera)
            .show(parentFragmentManager, null)
    }

    fun registerFragmentResultListeners() {
        setFragmentResultListener("long_press_preview_dialog_key") { key, bundle ->
            handleLongPressResult(key, bundle)
        }

        setFragmentResultListener("camera_settings_result") { key, bundle ->
            handleCameraSettingsResult(key, bundle)
        }
    }

    /**
     * Each key that is present triggers a toggle for the camera string it holds; if both are
     * present, the turn-on call runs before the turn-off call.
     */
    private fun handleLongPressResult(key: String, bundle: Bundle) {
        bundle.getString("turn_on_camera_action")?.let {
            viewModel.turnOnOffCamera(it, true)
        }

        bundle.getString("turn_off_camera_action")?.let {
            viewModel.turnOnOffCamera(it, false)
        }
    }

    /**
     * The bundle content is not read; any settings result reloads the list and shows the done
     * message.
     */
    private fun handleCameraSettingsResult(key: String, bundle: Bundle) {
        onRefresh()
        showMessage(getString(R.string.done))
    }

    private fun updateEmptyState(showEmpty: Boolean) {
        with(binding.emptyState) {
            // Shown only when the caller passes true and the adapter holds no items, e.g. end of
            // pagination reached with 3 cameras loaded keeps it hidden.
            isVisible = showEmpty && adapter.snapshot().size == 0

            setFirstButtonClickListener { navigateToAddCamera() }

            val query = viewModel.settings.value.searchQuery
            // Empty query with a bridge gives NO_CAMERAS_YET, empty query without a bridge gives
            // NO_CAMERAS, and any non-empty query gives NO_MATCHING_CAMERAS.
            val reason = if (query.isEmpty() && args?.bridge != null) {
                EenEmptyStateDevices.Reason.NO_CAMERAS_YET
            } else if (query.isEmpty()) {
                EenEmptyStateDevices.Reason.NO_CAMERAS
            } else {
                EenEmptyStateDevices.Reason.NO_MATCHING_CAMERAS
            }
            setReasonDevices(reason)

            isFirstButtonEnabled = listViewModel.isEmptyBridgeList
        }
    }

    /**
     * Nothing is requested when the layout manager is not a LinearLayoutManager.
     */
    private fun requestVisibleStatuses() {
        (binding.content.layoutManager as? LinearLayoutManager?)
            ?.let { layoutManager ->
                val visibleCount = layoutManager.childCount
                // childCount counts attached rows starting at the first visible one, so first 4
                // and childCount 6 asks for snapshot items 4 through 9; null entries for rows not
                // loaded yet are dropped.
                val first = layoutManager.findFirstVisibleItemPosition()
                with(adapter.snapshot()) {
                    safeSubList(first, visibleCount + first).filterNotNull()
                }.also { list ->
                    listViewModel.requestVisibleStatuses(items = list)
                }
            }
    }

    private fun navigateToAddCamera() {
        findNavController().navigate(DashboardHomeNavDirections.emptyActionFour())
    }

    /**
     * repeatOnLifecycle restarts collection each time the view reaches STARTED and stops it below,
     * and collectLatest drops handling of a state once a newer one arrives.
     */
    private fun collectLoadState(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    when (val refreshStates = loadStates.refresh) {
                        is LoadState.Loading -> {
                            // While loading, both the list and the empty state are hidden so only
                            // the loader shows.
                            binding.emptyState.isGone = true
                            binding.loader.isVisible = true
                            binding.content.isGone = true
                        }
                        is LoadState.Error -> {
                            // On error the list and empty state keep whatever visibility they had;
                            // only the loader and refresh spinner are stopped before the toast.
                            binding.loader.isGone = true
                            binding.swipeRefreshLayout.isRefreshing = false
                            val generalMessage = (refreshStates.error as? VMSErrorV3)?.generalMessage
                                ?: getString(R.string.generic_error)
                            Toast.makeText(context, generalMessage, Toast.LENGTH_LONG).show()
                        }
                        is LoadState.NotLoading -> {
                            // Passing endOfPaginationReached means the empty state can only appear
                            // once paging reports no further pages to append.
                            updateEmptyState(loadStates.append.endOfPaginationReached)
                            binding.loader.isVisible = false
                            binding.content.isVisible = true
                            binding.swipeRefreshLayout.isRefreshing = false
                            refreshPending = true
                            requestVisibleStatuses()
                        }
                    }
                }
            }
        }
    }

    private fun fetchData(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // The bridge id is passed only when isDirectToCloud is not true, so a null flag counts
            // as not direct; a direct-to-cloud bridge sends a null id with the flag true.
            val bridge = args?.bridge?.takeIf { it.isDirectToCloud != true }?.id
            viewModel.getCameras(bridge, args?.bridge?.isDirectToCloud)
                .collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
        }
    }

    private fun setupRecyclerView(context: Context) {
        // The load-state observer is started before the adapter is attached to the list.
        collectLoadState()
        // The footer adapter renders the append load state below the camera rows.
        binding.content.adapter = adapter.withLoadStateFooter(EenLoadStateAdapter())
        binding.content.addItemDecoration(ListDividerDecoration(context, LinearLayoutManager.VERTICAL))
        binding.content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (refreshPending) {
                    refreshPending = false
                    requestVisibleStatuses()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Each time scrolling comes to rest, statuses are requested for the rows then on
                // screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requestVisibleStatuses()
                }
            }
        })
    }

    override fun onSearchQueryChanged(value: String) {
        viewModel.setSearchQuery(value)
    }

    override fun onSearchVisibilityChanged(visible: Boolean) { }

    /**
     * bridgeSerial is null when there is no bridge or it has no serial number.
     */
    fun launchCameraSettings(camera: Camera) {
        findNavController().navigate(
            DashboardHomeNavDirections.actionToCameraSettingsNavGraph(
                CameraSettingsHomeNavArgs(
                    cameraId = camera.id,
                    cameraName = camera.name,
                    bridgeSerial = args?.bridge?.deviceInfo?.serialNumber,
                    popDestinationOnDelete = 2131427810
                ),
            )
        )
    }

    /**
     * Retry is delegated to the view model's sort refresh instead of reloading the adapter
     * directly.
     */
    override fun onRetry() {
        viewModel.refreshDeviceSort()
    }

    fun updateHeaderVisibility() {
        // The header is shown only for a bridge whose speaker and multi-camera counts are both
        // exactly 0; null counts leave the layout's default in place.
        args?.bridge?.let { bridge ->
            if (bridge.resourceCounts?.speakers == 0 && bridge.resourceCounts?.multiCameras == 0) {
                binding.header.isVisible = true
                binding.content.updatePadding(top = 0)
            }
        }
    }

    override fun onRefresh() {
        adapter.refresh()
    }

    /**
     * A fresh snapshot is taken for each device with a non-null status and searched by id; when no
     * item matches, index is -1. updateStatus changes the stored status in place, and the row is
     * redrawn only when it returns true.
     */
    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        devices
            .filter { it.status != null }
            .forEach { dir ->
                val cameraList = adapter.snapshot()
                val index = cameraList.indexOfFirst { dir.id == it?.id }
                cameraList.getOrNull(index)?.status?.also { status ->
                    dir.status?.also { updatedStatus ->
                        if (status.updateStatus(updatedStatus)) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
    }

    /**
     * Success results carry a string resource id shown in a success snackbar; error results show
     * their message or the generic error, and any other result is ignored.
     */
    fun collectDialogRequests(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            viewModel.toggleResults.collectLatest {
                 when(it) {
                     is DataResult.Success -> {
                         SuccessSnackbar(
                             binding.root,
                             message = getString(it.data)
                         ).show()
                     }
                     is DataResult.Error -> {
                         ErrorSnackbar(
                             binding.root,
                             message = it.error.message ?: getString(R.string.generic_error)
                         ).show()
                     }
                     else -> Unit
                 }
            }
        }
    }

    override fun onSortOptionsChanged(sortOptions: List<Sort>) {
        viewModel.sortBy(sortOptions)
    }
}
