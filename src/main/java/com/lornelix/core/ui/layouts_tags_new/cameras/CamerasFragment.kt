/*
 * Shows one page of camera previews in a paged grid. It feeds a CameraAdapter from the view
 * model's camera flow and reacts to load states, scroll stops, websocket device updates, network
 * changes and option or dialog results. onAttach creates the dewarper session. onViewCreated then
 * binds the empty state, builds the adapter with that session, attaches it with a load-state
 * footer, seeds settings, starts collecting data and sets the grid span before adding scroll and
 * load-state handling. Whenever scrolling stops or a reload finishes, the visible range goes to
 * the parent CamerasParentFragment and fully visible previews are asked to start streaming.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.preview.EenMixPreview
import com.lornelix.core.component.preview.exoplayer.RtspPlayerFactory
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.EmptyStateListBinding as FragmentCamerasPreviewsBinding
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.bridge.Features
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup
import com.lornelix.core.ui.layouts_tags_new.long_press.LongPressPreviewDialogFragment
import com.lornelix.core.util.DataResult
import com.lornelix.core.util.NetworkingUtil
import com.lornelix.core.util.getOrNull
import com.lornelix.core.util.parcelable
import com.lornelix.core.websocket.Annotation
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.player_sdk.PlayerSession
import decoration.SpacingItemDecoration
import destinations.Destination
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import layout.GridSpanUtil
import navigation.navigate
import snackbar.ErrorSnackbar
import snackbar.SuccessSnackbar

class CamerasFragment : BindingFragment<FragmentCamerasPreviewsBinding>(FragmentCamerasPreviewsBinding::inflateWithParent) {

    /**
     * Stored in the arguments bundle under ARGS_KEY by newInstance. position is the index under
     * which onStart registers this page with the parent.
     */
    @Parcelize
    data class Args(
        val position: Int,
        val settings: CamerasPageSettings
    ) : Parcelable

    /**
     * Counts retries made by retryFetchingCameras and sets the backoff: the first retry waits 1000
     * ms, the second 2000 ms, and so on.
     */
    private var retryCount = 0L

    /**
     * Created in onAttach, so it already exists when initAdapter hands it to the adapter as its
     * player. Released in onDestroy and onDetach, each guarded by an isInitialized check.
     */
    private lateinit var dewarper: PlayerSession

    private val viewModel by viewModels<CamerasViewModel> { createViewModelFactory() }

    /**
     * Reading this throws IllegalStateException when the fragment was built without an Args parcel
     * under ARGS_KEY, as happens when it is not created through newInstance.
     */
    private val args by lazy {
        arguments?.parcelable<Args>(ARGS_KEY)
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Appended after the camera items by withLoadStateFooter. The span lookup in updateGridSpan
     * also reads it to decide how wide the footer cell is.
     */
    private val loadStateFooter = EenLoadStateAdapter()
    /**
     * Registered in onStart and unregistered in onStop, so network changes trigger refresh only
     * while the page is started.
     */
    private val networkCallback = CamerasNetworkCallback()

    /**
     * Assigned in initAdapter during onViewCreated. Any method that reads it earlier,
     * updateSettings included, throws UninitializedPropertyAccessException.
     */
    private lateinit var camerasAdapter: CameraAdapter

    companion object {
        const val ARGS_KEY = "args_key"

        fun newInstance(index: Int, settings: CamerasPageSettings) = CamerasFragment().apply {
            arguments = bundleOf(ARGS_KEY to Args(index, settings))
        }
    }

    private fun bindEmptyState() {
        binding.emptyState.apply {
            setReason(args.settings.emptyReason)
            setButtonClickListener(args.settings.getActionClickListener())
            // In compact mode the action button stays disabled. It is shown only when the settings
            // report isLoadingMore.
            setButtonEnabled(!args.settings.isCompact)
            setButtonVisible(args.settings.isLoadingMore)
        }
    }

    /**
     * Turning a camera on or off goes through the view model. Any other option runs its own action
     * with the anchor view and camera, and does nothing when that action is null.
     */
    private fun handleCameraOption(camera: Camera, view: View, option: CameraOptionsPopup.Option) {
        when (option) {
            CameraOptionsPopup.Option.TURN_OFF_CAMERA -> viewModel.updateCamera(camera.id, false)
            CameraOptionsPopup.Option.TURN_ON_CAMERA -> viewModel.updateCamera(camera.id, true)
            else -> camera.let { option.action?.invoke(view, camera) }
        }
    }

    /**
     * Either id, or both, may be present in the result bundle, and each id that is present
     * switches that camera through turnOnOffCamera.
     */
    private fun registerDialogListener() {
        setFragmentResultListener("long_press_preview_dialog_key") { _, bundle ->
            bundle.getString("turn_on_camera_action")?.let { id ->
                viewModel.turnOnOffCamera(id, true)
            }
            bundle.getString("turn_off_camera_action")?.let { id ->
                viewModel.turnOnOffCamera(id, false)
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = VMSDatabaseViewModelFactory()

    /**
     * showLoading must run before the adapter refresh: the NotLoading branch in collectLoadState
     * checks isLoading to reset the parent, hide loading and restart streams once the reload
     * lands.
     */
    private fun refresh() {
        viewModel.clearGlobalIpRemovals()
        viewModel.showLoading()
        camerasAdapter.refresh()
    }

    fun initAdapter(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val rtspPlayerFactory = RtspPlayerFactory(context)
        camerasAdapter = CameraAdapter(
            onActionListener = PreviewCallbacks(),
            settings = args.settings,
            playerPool = viewModel.getOrCreatePlayerPool(activityManager, rtspPlayerFactory),
            timestampPattern = SessionManager.user?.getTimestampPattern() ?: "HH:mm",
            player = this.dewarper,
            onUnauthorized = ::refresh,
            onLocalRTSPLoaded = ::showLocalRTSPLoadedSnackBar,
            onLocalRTSPError = ::showLocalRTSPErrorSnackBar
        )
    }

    private fun initState() {
        // Seeds settings only when the state has none, so settings stored earlier by
        // updateSettings survive when the view is recreated.
        if (viewModel.state.value.settings == null) {
            viewModel.setSettings(args.settings)
        }
    }

    fun setupRecyclerView() {
        binding.recycler.apply {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration(4, 4, 4, 4))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 0 is RecyclerView.SCROLL_STATE_IDLE. Subscriptions and streams are updated
                    // only after scrolling settles, not on every frame.
                    if (newState == 0) {
                        updateVisibleCameras()
                        refreshVisiblePreviews()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // RecyclerView reports a zero-distance scroll when it recomputes the visible
                    // range after layout. The subscriber list is then rebuilt with forceClose set.
                    if (dx == 0 && dy == 0) updateVisibleCameras(true)
                }
            })
        }
        collectLoadState()
    }

    /**
     * The adapter must exist before setAdapter, and before updateGridSpan, whose span lookup reads
     * its itemCount.
     */
    fun setupViews(context: Context) {
        initAdapter(context)

        binding.recycler.setAdapter(camerasAdapter.withLoadStateFooter(loadStateFooter))
        initState()
        fetchCameras()
        updateGridSpan()
    }

    fun showCameraOptions(view: View, camera: Camera) {
        val popup = CameraOptionsPopup.create(camera, view, { option: CameraOptionsPopup.Option ->
            handleCameraOption(camera, view, option)
        })
        popup.show()
    }

    fun retryFetchingCameras(e: Throwable) = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
        e.printStackTrace()
        // Six retries run, waiting 1 through 6 seconds. The call made with retryCount at 6 gives
        // up and shows the error's generalMessage, or a generic message for other errors.
        if (retryCount > 5) {
            // UI work (loader visibility, toast) runs in a separate launch because the outer
            // coroutine runs on the dispatcher from Dispatchers.Default.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding.loader.visibility = View.GONE
                val msg = (e as? VMSErrorV3)?.generalMessage ?: getString(R.string.een_something_went_wrong_error_message)
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
            return@launch
        }
        retryCount++
        delay(retryCount * 1000)
        camerasAdapter.retry()
    }

    fun updateGridSpan(viewModeValue: Int = args.settings.viewMode) {
        val rv = binding.recycler
        val span = GridSpanUtil.getSpanCount(rv.resources, viewModeValue)
        val layoutManager = rv.layoutManager
        val grAarr = layoutManager as? GridLayoutManager
        // The layout manager is replaced only when none is a grid yet or the span count has
        // changed, so repeated calls with the same view mode keep the current one.
        if (grAarr == null || grAarr.spanCount != span) {
            val spanCount = span
            // The load state footer spans the whole row
            val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = when (position) {
                    // The footer sits right after the cameras, so its position equals itemCount.
                    // With 3 columns and 10 cameras, position 10 takes all 3 spans while it shows
                    // a load state.
                    camerasAdapter.itemCount -> if (loadStateFooter.displayLoadStateAsItem(loadStateFooter.loadState)) {
                        spanCount
                    } else {
                        1
                    }

                    else -> 1
                }
            }

            val camerasLayoutManager = GridLayoutManager(rv.context, span)
            camerasLayoutManager.setSpanSizeLookup(spanSizeLookup)

            rv.layoutManager = camerasLayoutManager
        }
    }


    /**
     * Passed to the adapter as onLocalRTSPError. The snackbar is anchored to this page's root
     * view.
     */
    fun showLocalRTSPErrorSnackBar() {
        val errorMessage = this.getString(R.string.een_play_in_local_mode_error_message)
        ErrorSnackbar(
            binding.root,
            message = errorMessage
        ).show()
    }

    fun showLocalRTSPLoadedSnackBar() {
        val loadedMessage = this.getString(R.string.een_play_in_local_mode_loaded_message)
        SuccessSnackbar(binding.root, message = loadedMessage).show()
    }

    fun refreshVisiblePreviews() {
        // Fragment.isVisible is false for a hidden page or one without an attached view, so
        // background pages start no streams.
        if (!isVisible) return
        actionOnFullyVisibleItems { startStreamIfNeeded() }
    }

    /**
     * The delay gives the grid time to lay out before fully visible previews are looked up; the
     * previews are then touched on the Dispatchers.Main dispatcher.
     */
    fun tryShowRTSPStreamsWithDelay(duration: Long = 1000) = viewLifecycleOwner.lifecycleScope.launch {
        delay(duration)
        withContext(Dispatchers.Main) {
            refreshVisiblePreviews()
        }
    }

    /**
     * Needs camerasAdapter to exist. The grid is reshaped only when a view exists, but the view
     * model and adapter settings are always updated.
     */
    fun updateSettings(settings: CamerasPageSettings) {
        viewModel.setSettings(settings)
        // A page kept on the back stack has no view until the home's view is back.
        if (view != null) updateGridSpan(settings.viewMode)
        camerasAdapter.settings = settings
    }

    fun applyAnnotation(camera: Camera, annotation: Annotation?, position: Int) = annotation?.let {
        val prev = camera.analyticsInfo
        camera.analyticsInfo = prev.updateByAnnotation(annotation)
        // Notifies only when updateByAnnotation produced different info. The non-null payload asks
        // for a partial bind instead of a full rebind.
        if (prev != camera.analyticsInfo) camerasAdapter.notifyItemChanged(position, Any())
    }

    fun applyFeatures(camera: Camera, features: Features?, position: Int) = features?.let {
        // Features are filled in only once. Later updates for a camera that already has features
        // are ignored.
        if (camera.analyticsInfo.features == null) {
            val prev = camera.analyticsInfo
            camera.analyticsInfo = prev.copy(features = features)
            camerasAdapter.notifyItemChanged(position, Any())
        }
    }

    fun applyDeviceUpdates(devices: List<WebSocketDeviceResponse>) {
        // Placeholders in the paging snapshot become null entries, so indexes still match adapter
        // positions.
        val cameras = camerasAdapter.snapshot().map { it?.camera }
        for (dev in devices) {
            if (dev.status == null && dev.analytics == null && dev.annotation == null) continue
            // An unknown id gives -1, which getOrNull turns into null, so that device is skipped.
            val position = cameras.indexOfFirst { dev.id == it?.id }
            val camera = cameras.getOrNull(position)

            if (camera != null) {
                applyStatusUpdate(camera, dev.status?.toInt(), position)
                applyFeatures(camera, dev.analytics, position)
                applyAnnotation(camera, dev.annotation, position)
            }
        }
    }

    fun applyStatusUpdate(camera: Camera, status: Int?, position: Int) = status?.let {
        // Both updates run before the check, so the polled and recording status are each applied
        // even when the first one already changed. A null camera status changes nothing.
        val polled = camera.status?.updateStatus(status.toLong())
        val recording = camera.status?.updateRecordingStatus(status.toLong())
        if (polled == true || recording == true) {
            camerasAdapter.notifyItemChanged(position, Any())
            // Persisted only when at least one part of the status actually changed.
            viewModel.updateCameraInDatabase(camera)
        }
    }

    fun updateVisibleCameras(forceClose: Boolean = false) {
        val layoutManager = binding.recycler.layoutManager as? GridLayoutManager
        if (layoutManager != null) {
            val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
            val visibleCameras = viewModel.filterPreviewableCameras(
                camerasAdapter.snapshot(), firstVisibleIndex, lastVisibleIndex - firstVisibleIndex + 1
            )
            (parentFragment as? CamerasParentFragment<*>)?.updateWebSocketSubscribers(
                visibleCameras, forceClose
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.dewarper = PlayerSession(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::dewarper.isInitialized) {
            dewarper.release()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (this::dewarper.isInitialized) {
            dewarper.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reports the visible cameras on every resume. Streams start after the default
        // one-second delay only when the adapter already has items.
        updateVisibleCameras()
        if (::camerasAdapter.isInitialized && camerasAdapter.itemCount > 0) {
            tryShowRTSPStreamsWithDelay()
        }
    }

    override fun onStart() {
        super.onStart()
        (parentFragment as? CamerasParentFragment<*>)?.registerFragment(args.position, this)
        context.let {
            NetworkingUtil.registerNetworkCallback(it, networkCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        context.let {
            NetworkingUtil.unregisterNetworkCallback(it, networkCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEmptyState()
        // setupViews must run before setupRecyclerView, because the load-state collector started
        // there reads camerasAdapter.
        setupViews(view.context)
        setupRecyclerView()
        collectDialogRequest()
        registerDialogListener()
    }

    fun actionOnFullyVisibleItems(action: EenMixPreview.() -> Unit) =
        (binding.recycler.layoutManager as? GridLayoutManager)?.run {
            // When nothing is fully visible, both ends are -1. The single pass then finds no view
            // and runs no action. Cells that are not EenMixPreview, such as the footer, are
            // skipped.
            for (i in findFirstCompletelyVisibleItemPosition()..findLastCompletelyVisibleItemPosition()) {
                (findViewByPosition(i) as? EenMixPreview)?.run(action)
            }
        }

    private fun collectDialogRequest() = viewLifecycleOwner.lifecycleScope.launch {
        // Success carries a string resource id shown in a success snackbar. Errors without a
        // message fall back to the generic text, and other results are ignored.
        viewModel.errors.collectLatest {
            when (it) {
                is DataResult.Success -> SuccessSnackbar(binding.root, message = getString(it.data)).show()
                is DataResult.Error -> ErrorSnackbar(
                    binding.root,
                    message = it.error.message ?: getString(R.string.een_something_went_wrong_error_message)
                ).show()
                else -> {}
            }
        }
    }

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the page drops below STARTED and restarts on return, picking up
        // the latest load state.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            camerasAdapter.loadStateFlow.collectLatest {
                when (val state = it.refresh) {
                    is LoadState.Error -> {
                        // The retry runs as a separate job, so a newer load state cancelling this
                        // block does not cancel a pending retry.
                        retryFetchingCameras(state.error)
                    }

                    is LoadState.Loading -> {}
                    is LoadState.NotLoading -> {
                        // The empty state appears only once appending has reached the end with
                        // zero items, not while the first pages are still loading.
                        binding.emptyState.isVisible = it.append.endOfPaginationReached &&
                                camerasAdapter.itemCount == 0
                        binding.loader.animate().alpha(0f)
                        binding.recycler.animate().alpha(1f)
                        when {
                            // True only after showLoading. The first NotLoading after a reload
                            // resets the parent, force-closes stale subscriptions and restarts
                            // streams.
                            viewModel.isLoading.value -> {
                                (parentFragment as? CamerasParentFragment<*>)?.onCamerasReset()
                                viewModel.hideLoading()
                                updateVisibleCameras(true)
                                tryShowRTSPStreamsWithDelay()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun fetchCameras(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // collectLatest submits each new PagingData and drops the previous submission when a newer
        // one arrives.
        viewModel.getCamerasFlow().collectLatest {
            camerasAdapter.submitData(it)
        }
    }

    inner class PreviewCallbacks : EenMixPreview.ActionListener {
        override fun onCameraFeedReady(camera: Camera, feed: Feed?) {
            // Opens camera details and passes the feed's multipart URL, or null when no feed is
            // available.
            Destination.CameraDetails(camera, multipartUrl = feed?.multipartUrl).navigate()
        }

        override fun onViewClicked(view: View, camera: Camera) {
            showCameraOptions(view, camera)
        }

        override fun onViewLongClicked(view: View, camera: Camera) {
            // Shown through the parent fragment manager with no tag.
            LongPressPreviewDialogFragment.newInstance(camera).show(parentFragmentManager, null)
        }
    }

    inner class CamerasNetworkCallback: ConnectivityManager.NetworkCallback() {
        private var lastNetworkId: Int? = null

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The first network seen is only remembered. A later onAvailable reloads the page only
            // when its hashCode differs, so network A followed by network B triggers one refresh.
            if (lastNetworkId == null) {
                lastNetworkId = network.hashCode()
            }
            val id = network.hashCode()
            if (id == lastNetworkId) return
            lastNetworkId = id

            refresh()
        }
    }
}
