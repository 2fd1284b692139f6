/*
 * Shows one camera's live stream and the controls laid over it: PTZ, mechanical zoom, talkdown
 * audio, IO ports and a dropdown for fisheye viewports or presets. onViewCreated builds the views,
 * applies the layout for the current orientation, initialises the activity-scoped view model with
 * the camera and a local-network flag, and then starts one collector per view-model flow. Those
 * collectors are the only path from view-model state to the widgets, and user actions go back
 * through view-model calls. onStart and onStop pair network-callback registration with IO
 * reconnect and disconnect. The single options list is shared by viewports and presets, so
 * whichever fills its adapter last decides what it shows.
 */
package com.lornelix.core.ui.history_browser.live

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenIconButton
import com.lornelix.core.component.talkdown.EenTalkdownView
import com.lornelix.core.model.device.CameraConnectionStatus
import com.lornelix.core.ui.history_browser.BaseHistoryBrowserFragment
import com.lornelix.core.ui.history_browser.components.EenLivePlayer
import com.lornelix.core.ui.history_browser.live.LiveStreamViewModel.VisibilityState
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.DeviceInfo
import com.lornelix.core.util.NetworkingUtil
import com.lornelix.core.util.VibrationHelper
import com.lornelix.core.util.ViewUtil
import com.lornelix.core.util.dpToPxInt
import com.lornelix.core.util.firebase.FirebaseTalkdownTracking
import com.lornelix.core.util.isLandscape
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.twowayaudio.TwoWayAudioClient
import app.ui.binding.LivePlayerBinding as FragmentLiveStreamBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ptz.PtzTouchIndicator
import tracking.PtzTracking
import analytics.events.VideoLayoutEvents

class LiveStreamFragment : BaseHistoryBrowserFragment<FragmentLiveStreamBinding>(FragmentLiveStreamBinding::inflate) {

    /**
     * Scoped to the activity, so its flows and the two-way audio client outlive this fragment's
     * view and can already hold values when the view is rebuilt.
     */
    internal val viewModel: LiveStreamViewModel by activityViewModels()

    private val navArgs: LiveStreamFragmentArgs by navArgs()

    /**
     * Created once per fragment instance. It is reconnected in onStart, disconnected in onStop and
     * connected with port data from collectIOState.
     */
    private val ioController = IOController()

    /**
     * Kept as one instance so that onStop unregisters the same object that onStart registered.
     */
    private val networkCallback = NetworkCallback()

    /**
     * Read from the navigation arguments on every access; the PTZ, preset, IO and fisheye calls
     * all use this id.
     */
    private val cameraId: String
        get() = navArgs.data.camera.id

    /** The camera the PTZ and zoom controls act on. */
    fun getStreamIdRelay(): String = cameraId

    /**
     * Applies the landscape layout and is called whenever resources report landscape. The action
     * bar is anchored under the toolbar, the options list sits to the left of the action bar, and
     * the bottom bar gets 20dp end and 10dp bottom margins with smaller controls.
     */
    override fun onShown() {
        FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LIVE_VIDEO_LANDSCAPE)

        binding.actionBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = binding.toolbar.id
            bottomToTop = View.NO_ID
        }
        binding.optionsListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = binding.toolbar.id
            endToStart = binding.actionBar.id
            endToEnd = View.NO_ID
        }

        binding.bottomActionBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = View.NO_ID
            marginEnd = LANDSCAPE_MARGIN_END.dpToPxInt()
            bottomMargin = LANDSCAPE_BOTTOM_MARGIN.dpToPxInt()
        }

        binding.ptzConstraintLayout.setSize(EenIconButton.Size.SMALL)
        binding.mechanicalZoomControlButton.setSize(EenIconButton.Size.SMALL)
        binding.talkdown.setSizes(LANDSCAPE_TALKDOWN_WIDTH, LANDSCAPE_TALKDOWN_HEIGHT)
    }

    /**
     * Portrait counterpart of onShown. It resets every constraint and margin that onShown changes,
     * so switching orientation in either direction leaves no stale anchor. For example, endToStart
     * is cleared and endToEnd is set back to the parent.
     */
    override fun onHidden() {
        FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LIVE_VIDEO_PORTRAIT)

        binding.actionBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = View.NO_ID
            bottomToTop = binding.previewVideoContainer.id
        }
        binding.optionsListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = binding.actionBar.id
            endToStart = View.NO_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }

        binding.bottomActionBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = 0
            bottomMargin = PORTRAIT_BOTTOM_MARGIN.dpToPxInt()
        }

        binding.ptzConstraintLayout.setSize(EenIconButton.Size.NORMAL)
        binding.mechanicalZoomControlButton.setSize(EenIconButton.Size.NORMAL)
        binding.talkdown.setSizes(PORTRAIT_TALKDOWN_WIDTH, PORTRAIT_TALKDOWN_HEIGHT)
    }

    /**
     * The VPTZ button is shown only when the new viewport has at least one pane.
     */
    override fun onViewportChanged(viewport: DataViewport) {
        binding.actionBar.setVptzVisible(viewport.panes.isNotEmpty())
        binding.player.setViewport(viewport)
    }

    /**
     * Screen width and height swap on rotation, so the layout is reapplied and the video views are
     * resized from the zoom stored in the view model. The pinch zoom is then reset to 1 without
     * animation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.isLandscape) {
            onShown()
        } else {
            onHidden()
        }

        val viewState = viewModel.uiState.value
        val zoomLevel = viewState.zoom
        resizeViewports(zoomLevel)
        binding.zoomLayout.zoomTo(1f, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The client is held by the view model rather than the view, so it is destroyed explicitly
        // when the view goes away.
        viewModel.twoWayAudioClient.value?.destroy()
    }

    override fun onStart() {
        super.onStart()

        // Network changes are only observed between onStart and onStop, matching the unregister
        // call there.
        NetworkingUtil.registerCallback(context, networkCallback)

        ioController.reconnect()
    }

    override fun onStop() {
        super.onStop()

        // Playback stops whenever the fragment leaves the started state; nothing here restarts it
        // in onStart.
        binding.player.stopAll()

        NetworkingUtil.unregisterCallback(context, networkCallback)
        ioController.disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views and the viewport dropdown are set up before the orientation layout is applied
        // and before the collectors start, so the first emissions find every listener and adapter
        // in place.
        setupViews()
        bindViewportData()

        if (resources.isLandscape) {
            onShown()
        } else {
            onHidden()
        }

        // The second argument is true only when the current network type counts as local according
        // to DeviceInfo.
        viewModel.init(
            navArgs.data.camera,
            hasNetworkConnection()
        )

        collectStreamState()
        collectState()
        collectVisibilityState()
        collectStreamTimestamp()
        collectPtzState()
        collectTalkdownState()
        collectIOState()
    }

    /**
     * flowWithLifecycle stops collection below STARTED and resumes it afterwards, and
     * collectLatest drops work for a state that has already been replaced. Each state sets
     * dropdown visibility, view size and the VPTZ enabled flag.
     */
    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
            binding.optionsListView.isVisible = state.isDropdownExpanded
            resizeViewports(state.zoom)
            binding.actionBar.setVptzEnabled(state.vptzEnabled)
        }
    }

    /**
     * Every emission re-renders the panel. Only a non-empty list connects the IO controller, and
     * that controller pushes input updates back into the panel through setViewModelState.
     */
    private fun collectIOState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.ioPortsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { ports ->
            binding.ioPortsPanel.updateForCamera(cameraId, ports)
            // Input changes of the camera's ports arrive over the device web socket.
            if (ports.isNotEmpty()) ioController.connect(requireActivity(), cameraId, ports, binding.ioPortsPanel::setViewModelState)
        }
    }

    private fun collectPtzState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.ptzStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
            updatePresets(state)
        }
    }

    private fun collectStreamState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.streamStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
            updateConnectionStatus(state.connectionStatus)
        }
    }

    private fun collectStreamTimestamp() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.streamTimestampFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
            // A null timestamp hides the container. Otherwise Joda formats it on a 24-hour clock,
            // so 2:05:09 pm shows as 14:05:09.
            binding.timestampContainer.isVisible = it != null
            binding.streamTimestamp.text = it?.toString("HH:mm:ss")
        }
    }

    private fun collectTalkdownState() = viewLifecycleOwner.lifecycleScope.launch {
        // Each non-null client starts two more collectors through bindTwoWayAudio. Those run in
        // the view lifecycle scope rather than inside this block, so a later client does not
        // cancel them.
        viewModel.twoWayAudioClient.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
            it?.let { bindTwoWayAudio(it) }
        }
    }

    private fun collectVisibilityState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.visibilityFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
            updateVisibility(state)
        }
    }

    /**
     * Collected without flowWithLifecycle, so it runs for as long as the view lifecycle scope
     * lives, including while the fragment is stopped.
     */
    private fun collectTwoWayAudioLevel(client: TwoWayAudioClient) = viewLifecycleOwner.lifecycleScope.launch {
        client.audioLevel.collectLatest { audioLevel ->
            binding?.talkdown?.apply {
                setAudioLevel(audioLevel)
            }
        }
    }

    private fun collectTwoWayAudioStatus(client: TwoWayAudioClient) = viewLifecycleOwner.lifecycleScope.launch {
        client.state.collectLatest { state ->
            binding?.talkdown?.apply { showStatus(state) }
        }
    }

    private fun bindTwoWayAudio(client: TwoWayAudioClient) {
        collectTwoWayAudioStatus(client)
        collectTwoWayAudioLevel(client)
    }

    /**
     * Returns whether the current network type is local, not whether any connection exists.
     */
    private fun hasNetworkConnection(): Boolean =
        DeviceInfo.isLocalNetworkType(NetworkingUtil.getNetworkType(requireContext()))

    /**
     * Width comes from display metrics. Height comes from the current window bounds on Android R
     * and later and from the real display metrics on older versions. ViewUtil turns the scale and
     * both sizes into the pair that every video layer uses.
     */
    private fun resizeViewports(scale: Float) {
        val binding = binding
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
        val (animatedWidth, animatedHeight) = ViewUtil.computeSize(
            scale,
            screenWidth,
            screenHeight
        )

        // The placeholder, player, preview container and touch view all get the same size, so a
        // touch point on ptzTouchView lines up with the video beneath it.
        listOf(
            binding.playerPlaceholder,
            binding.player,
            binding.previewVideoContainer,
            binding.ptzTouchView
        ).forEach {
            val layoutParams = it.layoutParams
            layoutParams.width = animatedWidth
            layoutParams.height = animatedHeight
            // Reassigning layoutParams makes the view request a new layout with the changed size.
            it.layoutParams = layoutParams
        }
    }

    /**
     * With no argument, as from NetworkCallback.onLost, the camera status from the navigation
     * arguments is shown instead of the live stream state.
     */
    private fun updateConnectionStatus(
        status: CameraConnectionStatus? = navArgs.data.camera.status?.connectionStatus
    ) {
        binding.cameraStatus.apply {
            // The label is hidden for null and for ONLINE. Any other status shows its name
            // resource in its own text colour.
            isVisible = status != null && status != CameraConnectionStatus.ONLINE

            status?.let {
                text = context.getString(it.nameRes)
                setTextColor(ContextCompat.getColor(context, it.textColorRes))
            }
        }
    }

    /**
     * A null preset list leaves the view untouched. Otherwise the zoom resets to 1, the dropdown
     * button shows only if presets exist, and the options list is replaced by preset names, with a
     * null name shown as an empty row. Any viewport list set earlier is overwritten.
     */
    private fun updatePresets(state: LiveStreamViewModel.PresetsState) = binding.apply {
            state.presets?.let { presets ->
                zoomLayout.zoomTo(1f, false)
                actionBar.setDropdownVisible(presets.presets.isNotEmpty())

                val items = presets.presets.map { it.name ?: "" }
                optionsListView.adapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    items
                )
                optionsListView.setOnItemClickListener { parent, view, position, id ->
                    onPresetItemClick(parent, view, position, id)
                }
            }
        }


    /**
     * Both callbacks only trigger UI or view-model updates. Status updates are posted to the main
     * dispatcher through the view lifecycle scope.
     */
    private inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        override fun onLost(network: Network) {
            super.onLost(network)
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                updateConnectionStatus()
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Returns early when the fragment has no context, and skips the refresh unless
            // NetworkingUtil reports a connection, so a capability change while offline does
            // nothing.
            val context = context ?: return
            if (!NetworkingUtil.isConnected(context)) return

            viewModel.refreshFisheyeState(
                cameraId,
                hasNetworkConnection()
            )
        }
    }

    private fun updateVisibility(state: VisibilityState) = with(binding) {
        // Every controller overlay is hidden first, so the branches below only have to show the
        // ones they need.
        listOf(ptzController, ptzTouchConstraintLayout, mechanicalZoomController).forEach { it.isVisible = false }

        with(state.type) {
            // With no active type, the view is in its default mode: the bottom bar shows, and each
            // feature entry point follows its flag in the state.
            if (this == null) {
                bottomActionBar.isVisible = true

                ioPortsPanel.isVisible = state.ioPorts
                mechanicalZoomControlButton.isVisible = state.mechanicalZoom
                talkdown.isVisible = state.talkdown
                ptzConstraintLayout.isVisible = state.ptz
            } else {
                // With a type active, the bottom bar and IO panel are hidden and only that type's
                // controller is shown. The talkdown view keeps whatever visibility it had.
                listOf(bottomActionBar, ioPortsPanel, mechanicalZoomController, ptzController).forEach { it.isVisible = false }

                when (this) {
                    VisibilityState.Type.PTZ -> {
                        ptzController.isVisible = true
                        // PTZ mode also shows the touch layer, so tapping the video moves the
                        // camera.
                        ptzTouchConstraintLayout.isVisible = true
                    }
                    VisibilityState.Type.MECHANICAL_ZOOM -> mechanicalZoomController.isVisible = true
                }
            }
        }
    }

    private fun setupViews() = with(binding) {
        setupToolbar()

        bindActionBarListeners()

        zoomLayout.setTransformation(2)
        player.setListener(livePlayerListener)
        // The stream is keyed by camera id and played from the multipart URL passed in the
        // navigation arguments.
        player.setStream(navArgs.data.camera.id, navArgs.data.multipartStreamUrl)

        setupListeners()

        talkdown.setTalkdownListener(talkdownListener, FirebaseTalkdownTracking.LiveView())

        setupMechanicalZoom()
    }

    private fun setupToolbar() = binding.toolbar.apply {
        header = navArgs.data.camera.name
        // The history button shows only when the permission is explicitly true; a null permission
        // set counts as false.
        setNavigationButtonVisible(navArgs.data.camera.effectivePermissions?.viewHistoricVideo == true)
        trackingOnBackButton = FirebaseEventsUtil.EventType.LIVE_VIDEO_BACK_CLICK

        setOnButtonClickListener(::onHistoryBrowserClick)
    }

    private fun onHistoryBrowserClick(view: View) {
        FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LIVE_VIDEO_HISTORY_BROWSER_CLICK)
        navigateLiveStream()
    }

    private fun bindActionBarListeners() = binding.actionBar.apply {
        setOnDropdownClickListener(::onDropdownClick)
        setOnVptzClickListener(::onVptzClick)
    }

    private fun onDropdownClick(view: View) {
        FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LIVE_VIDEO_FISHEYE_VIEWPORTS_CLICK)
        // Each click flips the expanded flag, and collectState then shows or hides the options
        // list.
        viewModel.updateState { copy(isDropdownExpanded = !isDropdownExpanded) }
    }

    private fun onVptzClick(view: View) {
        viewModel.toggleVptz()
    }

    /**
     * Does nothing unless viewportState returns a state with a config. Otherwise it marks the list
     * as not holding presets, shows the dropdown, applies the selected viewport and fills the
     * options list with viewport names.
     */
    private fun bindViewportData() = binding.run viewport@{
        val uiState = viewportState()
        if (uiState?.config == null) return@viewport
        val selectedViewport = uiState.selectedViewport
        viewModel.updateState { copy(isPresetList = false) }

        actionBar.setDropdownVisible(true)
        // A null selected viewport or null pane list hides the VPTZ button.
        actionBar.setVptzVisible(selectedViewport?.panes?.isNotEmpty() == true)
        uiState.selectedViewport?.let { player.setViewport(it) }

        val items = uiState.viewports.map { it.name }
        optionsListView.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            items
        )
        optionsListView.setOnItemClickListener { parent, view, position, id ->
            onViewportItemClick(parent, view, position, id)
        }
    }

    private fun onViewportItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The position indexes the viewport list in the same order as the adapter items. The
        // dropdown is collapsed after a pick.
        onViewportSelected(position, VideoLayoutEvents.LiveVideoLayout())
        viewModel.updateState { copy(isDropdownExpanded = false) }
    }

    /**
     * The position matches the preset order used to build the adapter in updatePresets.
     */
    private fun onPresetItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        VibrationHelper.vibrate(view.context)
        viewModel.selectPreset(cameraId, position)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() = binding.apply {
        ptzConstraintLayout.setOnClickListener(::onPtzClick)
        ptzTouchView.setOnTouchListener(::onPtzTouch)
        ptzController.setListener(ptzListener, PtzTracking.LiveView())
    }

    private fun onPtzClick(view: View) {
        FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LIVE_VIDEO_PTZ_CLICK)
        viewModel.updateVisibilityState { copy(type = VisibilityState.Type.PTZ) }
    }

    // Consumes every touch; a finger lifted inside the view moves the camera to that point.
    private fun onPtzTouch(view: View, event: MotionEvent): Boolean {
        // Only a lift inside the view's bounds counts, so a drag that ends outside is ignored.
        // Returning true for every event keeps the gesture, because a view that returns false on
        // ACTION_DOWN receives no ACTION_UP.
        if (event.action == MotionEvent.ACTION_UP && ViewUtil.isTouchInside(event, view)) {
            VibrationHelper.vibrate(view.context)
            PtzTouchIndicator.show(event.x, event.y, view.width, view.height, binding.ptzTouchImageView)
            // Raw touch coordinates are passed together with the view size, which is the same as
            // the video size set by resizeViewports.
            viewModel.moveToTouchPoint(cameraId, event.x, event.y, view.width, view.height)
        }
        return true
    }

    private fun setupMechanicalZoom() = with(binding) {
        mechanicalZoomControlButton.setOnClickListener { v -> onMechanicalZoomClick(v) }
        mechanicalZoomController.setCallback(viewportCallback)
    }

    private fun onMechanicalZoomClick(view: View) {
        viewModel.updateVisibilityState { copy(type = VisibilityState.Type.MECHANICAL_ZOOM) }
    }

    private val livePlayerListener = object : EenLivePlayer.PlayerListener {
        override fun onVideoSizeChanged(width: Int, height: Int) {
            // Sizes with a zero dimension are dropped, so the view model only sees real frame
            // sizes such as 1920 by 1080.
            if (width != 0 && height != 0) {
                viewModel.onMultipartSizeChanged(width, height)
            }
        }

        override fun onTimeSelected(date: DateTime) {
            // The camera's time zone offset in seconds may be null and is passed through as is.
            viewModel.navigateHistory(
                date,
                navArgs.data.camera.timeZone?.offsetSeconds
            )
        }

        override fun onDismissed() {
            navigateLiveStream()
        }
    }

    /**
     * Built at construction time and given this fragment, which exposes getStreamIdRelay for the
     * camera id.
     */
    private val ptzListener = LiveStreamPtzListener(this)

    /**
     * Each callback acts on whatever client the view model holds at that moment; with no client,
     * start and stop do nothing.
     */
    private val talkdownListener = object : EenTalkdownView.TalkdownListener {
        override fun onStart() {
            viewModel.twoWayAudioClient.value?.start()
        }

        override fun onStop() {
            viewModel.twoWayAudioClient.value?.destroy()
        }

        override fun onPermissionRequested(permission: String) {
            permissionLauncher.launch(permission)
        }
    }

    /**
     * Registered in a property initializer, which satisfies the requirement that activity-result
     * launchers exist before the fragment is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionGranted ->
        onMicPermissionResult(permissionGranted)
    }

    private fun onMicPermissionResult(permissionGranted: Boolean) {
        // A granted permission starts audio right away. A denial is reported to the client, which
        // talkdown then shows through its state flow.
        if (permissionGranted) {
            viewModel.twoWayAudioClient.value?.start()
        } else {
            viewModel.twoWayAudioClient.value?.onPermissionDenied()
        }
    }

    /**
     * Given this fragment and passed to the mechanical zoom controller in setupMechanicalZoom.
     */
    private val viewportCallback = LiveStreamZoomListener(this)

    companion object {
        // Talkdown sizes and margins in dp; portrait uses 48 by 32 and landscape uses 32 by 24.
        // The margins are converted with dpToPxInt.
        private const val PORTRAIT_TALKDOWN_WIDTH = 48
        private const val PORTRAIT_TALKDOWN_HEIGHT = 32
        private const val LANDSCAPE_TALKDOWN_WIDTH = 32
        private const val LANDSCAPE_TALKDOWN_HEIGHT = 24
        private const val LANDSCAPE_MARGIN_END = 20
        private const val PORTRAIT_BOTTOM_MARGIN = 20
        private const val LANDSCAPE_BOTTOM_MARGIN = 10
    }
}
