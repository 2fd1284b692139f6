/*
 * Drives a camera's recorded-video browser screen. The screen holds a player, a scrollable
 * timeline, playback controls, an action bar and an optional fisheye viewport list, and it keeps
 * them in step with a view model shared with the host activity. onViewCreated wires view listeners
 * to view-model calls, initializes the view model with the navigation data and orientation, then
 * starts coroutines that collect its flows and push each value back into the views. User actions
 * and player callbacks go in as view-model calls, and the results come back out only through those
 * flows, except for a few direct player and timeline calls. Layout sizing, control visibility and
 * transitions are recomputed on state, zoom and orientation changes.
 */
package com.lornelix.core.ui.history_browser.history

import analytics.events.HistoryCalendarEvents
import analytics.events.VideoLayoutEvents
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import snackbar.SuccessSnackbar
import com.lornelix.core.R
import com.lornelix.core.component.player.EenHistoricalVideo
import com.lornelix.core.component.time.DateTimePickerDialog
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.history_browser.BaseHistoryBrowserFragment
import com.lornelix.core.ui.history_browser.Period
import com.lornelix.core.ui.history_browser.components.HistoryBrowserActionBar
import com.lornelix.core.ui.history_browser.components.HistoryBrowserFilterBottomSheet
import com.lornelix.core.ui.history_browser.components.HistoryBrowserFilterBottomSheetNavArgs
import com.lornelix.core.ui.history_browser.components.preview.EenHistoryBrowserPreview
import com.lornelix.core.ui.history_browser.components.timeline.EenTimelineController
import com.lornelix.core.ui.history_browser.components.timeline.EenTimelineEventsRecyclerView
import com.lornelix.core.ui.history_browser.exports.ExportDialogFragment
import com.lornelix.core.ui.history_browser.exports.video.ExportVideoViewModel
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.ViewUtil
import com.lornelix.core.util.firebase.FirebaseMultiSelectionTracking
import com.lornelix.core.util.isLandscape
import com.lornelix.player_sdk.model.CustomViewports
import com.lornelix.player_sdk.model.DataViewport
import com.otaliastudios.zoom.ZoomEngine
import app.ui.binding.HistoryBrowserBinding
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import time.Clock

/**
 * Every view access goes through binding!!, so these members may only run while the view exists,
 * between onViewCreated and the view's destruction.
 */
class HistoryBrowserFragment :
    BaseHistoryBrowserFragment<HistoryBrowserBinding>(HistoryBrowserBinding::inflate) {
    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with anything else in that activity that asks for it.
     */
    internal val historyViewModel: HistoryBrowserViewModel by activityViewModels()

    /**
     * Holds the camera being browsed; cameraId, the toolbar, permissions and the timezone used for
     * formatting are all read from it.
     */
    private val navArgs: HistoryBrowserFragmentArgs by navArgs<HistoryBrowserFragmentArgs>()

    /**
     * Read again on every access rather than cached, so it always matches the current navigation
     * arguments.
     */
    private val cameraId: String
        get() = navArgs.data.camera.id

    /**
     * Each launcher below runs in the view lifecycle scope and collects only while that lifecycle
     * is at least STARTED, restarting when it comes back. collectLatest cancels a handler still
     * running when a newer value arrives, so only the latest value is applied.
     */
    private fun collectState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                // Every full state emission redraws retention, timestamp, control enablement,
                // options visibility and control visibility.
                render(it)
            }
        }

    /**
     * Each zoomLevelFlow value is passed to setPlayerSize as the aspect ratio, so a new video or
     * preview size re-fits the player.
     */
    fun collectAspectRatio(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.zoomLevelFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    setPlayerSize(it)
                }
        }

    /**
     * Any loadingFlow emission re-fits the player using the current zoomLevelFlow value, whatever
     * value was emitted.
     */
    fun collectOrientation(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.loadingFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    setPlayerSize()
                }
        }

    /**
     * The emitted value is ignored: every emission shows the same retryable warning.
     */
    fun collectPeriodFetcherError(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.periodFetcherErrorFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    showError(R.string.retryable_error_placeholder)
                }
        }

    fun collectPeriodUpdate(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.periodFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    // The cells of the period that arrived (all cells after a filter change) are redrawn,
                    // and the controls follow its recordings and events at the timeline's time.
                    binding!!.timeline.setItem(it)
                    historyViewModel.updateVideoForTimestamp(cameraId)
                    // Uses the default argument, so the current timelineDateTimeFlow value is
                    // shown again against the newly arrived period.
                    updateTimelineDateTime()
                }
        }

    /**
     * Applies each new timeline time to the action bar, the timeline, the landscape label and the
     * player.
     */
    fun collectTimelineDateTime(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.timelineDateTimeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    updateTimelineDateTime(it)
                }
        }

    /**
     * Video state changes refresh the control buttons, using the latest full state rather than a
     * value carried by this flow, and hand the state to the player.
     */
    fun collectVideoState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.videoStateFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                ).collectLatest {
                    setupTimelineControls(historyViewModel.stateFlow.value)
                    // A new VideoStateCollector is built for every emission and invoked with that
                    // emission's video state.
                    VideoStateCollector(this@HistoryBrowserFragment)(it)
                }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Listeners and the fisheye adapter are in place before the view model is initialized and
        // before any flow is collected, so the first rendered values already have their targets.
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupFisheyeOptions()
        // Collection only begins after the view model has received the navigation data and the
        // current orientation.
        historyViewModel.initialize(
            navArgs.data,
            resources.isLandscape,
        )
        collectState()
        collectOrientation()
        collectPeriodFetcherError()
        collectAspectRatio()
        collectTimelineDateTime()
        collectPeriodUpdate()
        collectVideoState()
    }

    private fun setupToolbar() {
        // The live-video button is shown only when the camera has permissions and they allow live
        // video. Null permissions hide it.
        with(binding!!.toolbar) {
            header = navArgs.data.camera.name
            val effectivePermissions = navArgs.data.camera.effectivePermissions
            setNavigationButtonVisible(effectivePermissions != null && effectivePermissions.viewLiveVideo)
            trackingOnBackButton = FirebaseEventsUtil.EventType.HISTORY_BROWSER_BACK_CLICK
            setOnButtonClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_LIVE_VIDEO_CLICK)
                // Logs the click, then calls refresh().
                refresh()
            }
        }
    }

    /**
     * The touch listener below passes events to a gesture detector and never calls performClick,
     * hence the lint suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        with(binding!!) {
            setupToolbar()
            player.setPreviewListener(previewListener)
            player.setVideoListener(historicalVideoListener)
            timelineController.setupListener(timelineControllerListener)
            // Each timeline cell is built by the view model for this camera in the camera's own
            // timezone. Scrolling and selection events come back through timelineEventsListener.
            timeline.bindItems(
                {
                    historyViewModel.buildTimelineCell(cameraId, navArgs.data.camera.safeTimezone, it)
                },
                timelineEventsListener,
            )
            actionBar.setActionListener(actionBarListener)
            val effectivePermissions = navArgs.data.camera.effectivePermissions
            // Export stays hidden unless permissions exist and allow downloading video.
            actionBar.setExportButtonInvisible(!(effectivePermissions != null && effectivePermissions.downloadVideo))
            timelineSidebar.setOnClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_OPEN_CLICK)
                historyViewModel.setTimelineVisible(true)
            }
            timeline.setOnCloseClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_CLOSE_CLICK)
                historyViewModel.setTimelineVisible(false)
            }
            // Picking a viewport applies it through onViewportSelected and then asks the view
            // model to hide the list. The list only changes visibility once the next state is
            // rendered.
            optionsListView.setOnItemClickListener { _, _, position, _ ->
                onViewportSelected(position, VideoLayoutEvents.HistoryBrowserLayout())
                historyViewModel.setOptionsBoxVisible(false)
            }
            // Taps toggle the controls only in landscape. In portrait the controls are not toggled
            // by taps.
            player.setOnClickListener {
                if (resources.isLandscape) {
                    historyViewModel.changeControlUiVisibility()
                }
            }
            val gestureDetector = GestureDetector(context, gestureListener)
            // The gesture listener returns false, so this touch listener never consumes events and
            // the zoom container still receives them.
            playerContainer.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }
    }

    /**
     * Does nothing unless the viewport state has a fisheye config. Otherwise it turns off
     * scrolling and zooming in the container, listens for zoom changes, shows the viewports button
     * and fills the options list with one entry per viewport name.
     */
    fun setupFisheyeOptions() {
        with(binding!!) {
            val fisheyeState = viewportState()
            if (fisheyeState?.config == null) return

            playerContainer.setScrollEnabled(false)
            playerContainer.setZoomEnabled(false)

            playerContainer.engine.addListener(zoomListener)

            actionBar.setViewportsVisible(true)

            // With no viewport selected yet, a default fisheye viewport is applied.
            player.setViewport(fisheyeState.selectedViewport ?: CustomViewports.createFisheye())

            val options = fisheyeState.viewports.map { it.name }
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    options,
                )
            optionsListView.adapter = adapter
        }
    }

    override fun onEvent(event: Event) {
        // Moves the timeline to the start of the given event.
        binding!!.timeline.setTimestamp(event.startTimestamp)
    }

    override fun onViewportChanged(viewport: DataViewport) {
        binding!!.player.setViewport(viewport)
    }

    /**
     * beginDelayedTransition animates only the layout changes made after this call and before the
     * next frame, limited to the added targets. Callers must call it before changing visibility.
     */
    fun applyTransition(
        views: List<View>,
        transition: Transition,
    ) {
        views.forEach { transition.addTarget(it) }
        TransitionManager.beginDelayedTransition(
            binding!!.root,
            transition,
        )
    }

    /**
     * Shows [dateTime] in the action bar, the timeline, the landscape timestamp and the player.
     */
    private fun updateTimelineDateTime(
        dateTime: HistoryBrowserViewModel.TimelineDateTime = historyViewModel.timelineDateTimeFlow.value,
    ) {
        // The timestamp is formatted once in the camera's timezone and reused for the action bar
        // and the landscape label, so the two always match.
        with(binding!!) {
            val formattedTimestamp =
                historyViewModel.formatTimestamp(
                    dateTime.dateTime,
                    navArgs.data.camera.safeTimezone,
                )

            actionBar.setTimestampText(formattedTimestamp)
            timeline.setTimestamp(
                dateTime.dateTime,
            )
            landscapeTimestamp.text =
                formattedTimestamp

            // Passes the selected raw event types and the forceLoading flag carried with the time,
            // so the player can tell a forced reload from a plain position update.
            player.showEventsAt(
                dateTime.dateTime,
                cameraId,
                historyViewModel.getSelectedRawTypes(),
                dateTime.forceLoading,
            )
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, which keeps the list's space reserved. toggleOptions reads
     * isInvisible, so it relies on these two states only.
     */
    fun setOptionsVisible(isVisible: Boolean) {
        binding!!.optionsListView.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    /**
     * Retention is set before the timestamp is redrawn, so the timeline has its lower bound when
     * it is moved.
     */
    private fun render(state: HistoryBrowserViewModel.State) {
        binding!!.timeline.setRetention(state.retentionDate)
        updateTimelineDateTime()
        setupTimelineControls(state)
        binding!!.actionBar.setActionButtonEnabled(state.isFilterEnabled)
        setOptionsVisible(state.isOptionsBoxVisible)
        updateControls(state)
    }

    /**
     * Works in three steps: resize if the timeline's visibility is about to change, start
     * transitions, then apply the new visibilities. The transitions must start before the
     * visibility assignments so that they animate them.
     */
    fun updateControls(state: HistoryBrowserViewModel.State) {
        with(binding!!) {
            // In portrait the timeline is always shown, in landscape only while the drawer panel is open.
            val shouldShowControls = state.isTimelineVisible || !resources.isLandscape
            val isVisibilityChanged = timelineContainer.isVisible != shouldShowControls
            // The player is re-fitted only when the user is not zoomed in (zoom equals
            // DEFAULT_ZOOM), so a zoomed view is not resized under the user.
            if (isVisibilityChanged && playerContainer.zoom == DEFAULT_ZOOM) {
                setPlayerSize()
            }
            // The timeline slides in from the end edge only when it is being shown. Hiding it has
            // no slide.
            if (isVisibilityChanged && shouldShowControls) {
                applyTransition(
                    listOf(timelineContainer),
                    Slide(
                        Gravity.END,
                    ),
                )
            }
            timelineContainer.isVisible = shouldShowControls
            applyTransition(
                listOf(
                    toolbar,
                    actionBar,
                    timelineController,
                    timelineSidebar,
                ),
                Fade(),
            )
            // The sidebar that reopens the timeline shows only in landscape, with controls visible
            // and the timeline closed. In every other case it is INVISIBLE.
            timelineSidebar.visibility =
                if (state.isControlUiVisible && resources.isLandscape && !state.isTimelineVisible) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            player.setPlayerCoverVisible(
                state.isControlUiVisible && resources.isLandscape,
            )
            // Toolbar, action bar and playback controller all follow isControlUiVisible together.
            listOf(
                toolbar,
                actionBar,
                timelineController,
            ).forEach {
                it.visibility =
                    if (!state.isControlUiVisible) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    /**
     * Each playback button is enabled from its own availability flag in the given state. The
     * collectVideoState collector calls this with the latest full state.
     */
    fun setupTimelineControls(state: HistoryBrowserViewModel.State) {
        with(binding!!.timelineController) {
            setVideoActionEnabled(state.isVideoAvailable)
            setNextEventActionEnabled(state.isNextEventAvailable)
            setPrevEventActionEnabled(state.isPrevEventAvailable)
            setNextKeyFrameActionEnabled(state.isNextKeyFrameAvailable)
            setPrevKeyFrameActionEnabled(state.isPrevKeyFrameAvailable)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new orientation flag from the configuration to setLoading.
        historyViewModel.setLoading(newConfig.isLandscape)
    }

    override fun onPause() {
        super.onPause()
        // Video state is reset whenever the fragment pauses.
        historyViewModel.resetVideoState()
    }

    /**
     * The picker opens at the current timeline time in the camera's timezone. It is bounded below
     * by the retention date and above by now, both in epoch millis.
     */
    private fun showDateTimePicker() {
        val timezone = navArgs.data.camera.safeTimezone.dateTimeZone
        val currentTimestamp = historyViewModel.timelineDateTimeFlow.value.dateTime.withZone(timezone)
        val minDate = historyViewModel.stateFlow.value.retentionDate.withZone(timezone).millis
        val nowInMillis = Clock.now().withZone(timezone).millis
        DateTimePickerDialog
            .newInstance(
                currentTimestamp,
                minDate,
                nowInMillis,
                true,
                HistoryCalendarEvents.HistoryCalendarDefault(),
            ) { date, _ ->
                if (date.toLocalTime() != currentTimestamp.toLocalTime()) {
                    FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_CALENDAR_TIME_CHANGE)
                }
                if (date.toLocalDate() != currentTimestamp.toLocalDate()) {
                    FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_CALENDAR_DATE_CHANGE)
                }
                // The pick is converted to UTC before use. Fetching the period comes first, then
                // the timestamp update with forced loading so the player reloads at the new time.
                val utcDate = date.withZone(DateTimeZone.UTC)
                // A date in the future falls back to now.
                val selectedDate = if (utcDate.isAfterNow) Clock.now() else utcDate
                historyViewModel.fetchDataForPeriod(cameraId, selectedDate)
                historyViewModel.updateTimestamp(cameraId, selectedDate, forceLoading = true)
            }.show(childFragmentManager, DATE_TIME_PICKER_TAG)
    }

    /**
     * Fits the player to aspectRatio within the screen width and, in landscape only, the full
     * window height (portrait passes null for the height). The result is a width and height pair.
     * It returns whether the follow-up zoom-engine update was queued on the view's message queue.
     */
    private fun setPlayerSize(aspectRatio: Float = historyViewModel.zoomLevelFlow.value): Boolean {
        val currentBinding = binding!!
        val widthPixels = resources.displayMetrics.widthPixels
        val screenHeight =
            if (resources.isLandscape) {
                val activity = requireActivity()
                // API 30+ reads the current window bounds. Older versions use the deprecated real
                // display metrics.
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.windowManager.currentWindowMetrics.bounds.height()
                } else {
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    activity.windowManager.defaultDisplay.getRealMetrics(metrics)
                    metrics.heightPixels
                }
            } else {
                null
            }
        val sizes =
            ViewUtil.calculateFittedSize(
                aspectRatio,
                widthPixels,
                screenHeight,
            )

        // In portrait the zoom container is resized with the player. In landscape only the player
        // is resized, and the container keeps its own layout size.
        val playerViews =
            buildList<View> {
                add(currentBinding.player)
                if (!resources.isLandscape) {
                    add(currentBinding.playerContainer)
                }
            }

        playerViews.forEach {
            it.updateLayoutParams {
                width = sizes.first
                height = sizes.second
            }
        }

        // The zoom engine is resized once the new layout is applied.
        return binding!!.playerContainer.post {
            // The posted block may run after the fragment is detached, so it returns before
            // touching resources or the binding.
            if (!isAdded) return@post
            // The engine's container size is updated only in portrait, matching the views resized
            // above. The content size is updated in both orientations.
            if (!resources.isLandscape) {
                binding!!.playerContainer.engine.setContainerSize(
                    sizes.first.toFloat(),
                    sizes.second.toFloat(),
                    true,
                )
            }
            binding!!.playerContainer.engine.setContentSize(sizes.first.toFloat(), sizes.second.toFloat(), true)
        }
    }

    private fun showExport() {
        // The listener is registered on the activity's fragment manager under "success_request"
        // and tied to the view lifecycle. A result is only handled while this view is alive.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "success_request",
            viewLifecycleOwner,
        ) { _, bundle ->
            val destination =
                (
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable("success_data", ExportVideoViewModel.ExportDestination::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable("success_data") as? ExportVideoViewModel.ExportDestination
                    }
                ) ?: return@setFragmentResultListener
            showExportDialog(destination)
        }
        // The export dialog is built from arguments the view model derives from the camera, and it
        // is shown on the parent fragment manager.
        val data =
            ExportDialogFragment.newInstance(historyViewModel.buildExportDialogArgs(navArgs.data.camera))
        data.show(
            parentFragmentManager,
            null,
        )
    }

    /**
     * Shows a success snackbar whose click opens the Progress tab of either the archive files
     * screen or the downloads screen, depending on the destination.
     */
    fun showExportDialog(destination: ExportVideoViewModel.ExportDestination) {
        val bindingRoot = binding!!.root
        SuccessSnackbar(bindingRoot, null, getString(R.string.request_sent_title)).apply { snackbar.view.setOnClickListener {
            when (destination) {
                ExportVideoViewModel.ExportDestination.ARCHIVE -> {
                    findNavController()
                        .navigate(
                            HistoryBrowserNavDirections.actionToFiles(
                                FilesTabType.Progress,
                            ),
                        )
                }
                ExportVideoViewModel.ExportDestination.DOWNLOADS -> {
                    findNavController()
                        .navigate(
                            HistoryBrowserNavDirections.actionToDownloads(
                                DownloadsTabType.Progress,
                            ),
                        )
                }
            }
        } }.show()
    }

    private fun showError(
        @StringRes messageRes: Int,
    ) {
        val message = getString(messageRes)
        // In portrait the timeline controller is passed to showWarningSnackbar. In landscape null
        // is passed instead.
        val timelineController =
            if (resources.isLandscape) {
                null
            } else {
                binding!!.timelineController
            }
        showWarningSnackbar(
            message,
            timelineController,
        )
    }

    private fun toggleOptions() {
        // Asks for the opposite of the list's current visibility: an invisible list requests
        // visible, and a visible one requests hidden. The change shows up through the next
        // rendered state.
        historyViewModel.setOptionsBoxVisible(binding!!.optionsListView.isInvisible)
    }

    private fun showFilterSheet() {
        // The result listener is registered on this fragment's manager before navigating, and the
        // result is read as a parcel under EVENT_TYPE_FILTER_RESULT_KEY. A null result leaves the
        // filters unchanged.
        setFragmentResultListener(
            "multi_selection_result_key",
        ) { _, bundle ->
            val result =
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(
                        EVENT_TYPE_FILTER_RESULT_KEY,
                        HistoryBrowserFilterBottomSheet.Result::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<HistoryBrowserFilterBottomSheet.Result>(EVENT_TYPE_FILTER_RESULT_KEY)
                }
            if (result != null) {
                historyViewModel.handleEventTypeFilterResult(
                    cameraId,
                    result.data,
                    result.eventMotionsBoxVisible,
                    result.eventAnalyticsBoxVisible,
                )
            }
        }
        val items =
            historyViewModel.getEventTypeItems(
                getString(R.string.event_type_filter_title).uppercase(Locale.ROOT),
            )

        val firebaseEventsUtil = FirebaseMultiSelectionTracking.HistoryBrowser()

        // With no event types to offer, the sheet is not opened, though the result listener above
        // is still registered.
        if (items.isNotEmpty()) {
            // The sheet receives the result key, the items, whether the camera has motion and
            // analytics boxes, and whether a fisheye config exists.
            val arguments =
                HistoryBrowserFilterBottomSheetNavArgs(
                    EVENT_TYPE_FILTER_RESULT_KEY,
                    items,
                    historyViewModel.hasMotionBox(cameraId),
                    historyViewModel.hasAnalyticsBox(cameraId),
                    viewportState()?.config != null,
                    firebaseEventsUtil,
                )
            findNavController().navigate(
                HistoryBrowserNavDirections.actionToFilterBottomSheet(arguments),
            )
        }
    }

    private val timelineEventsListener =
        object : EenTimelineEventsRecyclerView.TimelineListener {
            // A change in visible duration only redraws the current time. No data is fetched.
            override fun onPeriodDurationChanged() {
                updateTimelineDateTime()
            }

            // Logs the scroll and fetches data for the period now visible.
            override fun onScrollSettled(visiblePeriod: Period) {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_SCROLL)
                historyViewModel.fetchDataForPeriod(
                    cameraId,
                    visiblePeriod,
                )
            }

            // Seeking to a picked time leaves the update flags at their defaults.
            override fun onTimeSelected(timestamp: DateTime) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    timestamp,
                )
            }

            // When scrolling stops, the current time is re-sent with forced loading, and then data
            // for the visible period is fetched.
            override fun onScrollIdle(visiblePeriod: Period) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    historyViewModel.timelineDateTimeFlow.value.dateTime,
                    forceLoading = true,
                )
                historyViewModel.fetchDataForPeriod(
                    cameraId,
                    visiblePeriod,
                )
            }
        }

    private val historicalVideoListener =
        object : EenHistoricalVideo.HistoricalVideoListener {
            // Both flags are false while playback reports its position, so the timeline follows
            // the video.
            override fun onPositionChanged(dateTime: DateTime) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    dateTime,
                    forceLoading = false,
                    stopPlayback = false,
                )
            }

            override fun onVideoSizeChanged(
                playerWidth: Int,
                playerHeight: Int,
            ) {
                // Reports the playing video's dimensions to the view model, height first and then
                // width.
                historyViewModel.updateZoomLevel(
                    playerHeight,
                    playerWidth,
                )
            }

            // Re-issues the current time, then shows the retryable warning. onPlaybackFailed does
            // the same with its own message.
            override fun onRetryableError() {
                historyViewModel.updateTimestamp(
                    cameraId,
                    historyViewModel.timelineDateTimeFlow.value.dateTime,
                )
                showError(R.string.retryable_error_placeholder)
            }

            override fun onPlaybackFailed() {
                historyViewModel.updateTimestamp(
                    cameraId,
                    historyViewModel.timelineDateTimeFlow.value.dateTime,
                )
                showError(R.string.playback_failed_placeholder)
            }

            override fun onPlaybackEnded() {
                // When a clip ends, the view model seeks to the next video for this camera.
                historyViewModel.seekNextVideo(cameraId)
            }
        }

    private val previewListener =
        object : EenHistoryBrowserPreview.PreviewListener {
            override fun onImageSizeChanged(
                x: Int,
                y: Int,
            ) {
                // Preview image dimensions go to the same zoom-level update as video sizes, in x,
                // y order.
                historyViewModel.updateZoomLevel(x, y)
            }

            override fun onTimestampChanged(value: DateTime) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    value,
                )
            }

            // Key-frame availability from the preview feeds the flags that setupTimelineControls
            // uses to enable the frame-step buttons.
            override fun onNextAvailableChanged(nextAvailable: Boolean) {
                historyViewModel.setNextKeyFrameAvailable(nextAvailable)
            }

            override fun onPreviousAvailableChanged(previousAvailable: Boolean) {
                historyViewModel.setPrevKeyFrameAvailable(previousAvailable)
            }
        }

    private val timelineControllerListener =
        object : EenTimelineController.TimelineListener {
            override fun onPlayPause() {
                // Play/pause delegates to openHistoryBrowser for this camera.
                historyViewModel.openHistoryBrowser(cameraId)
            }

            override fun onNextFrame() {
                // While video data is playing, stepping first resets the video state and then asks
                // the player for events at the current timeline time. Otherwise the player steps
                // from its own position.
                if (historyViewModel.videoStateFlow.value.playingVideoData != null) {
                    historyViewModel.resetVideoState()
                    binding!!.player.updateEventsAt(
                        cameraId,
                        historyViewModel.timelineDateTimeFlow.value.dateTime,
                        historyViewModel.getSelectedRawTypes(),
                    )
                    return
                }
                binding!!.player.showEvents(
                    cameraId,
                    historyViewModel.getSelectedRawTypes(),
                )
            }

            override fun onPrevFrame() {
                // Mirrors onNextFrame with the player's loadEventsAt and updateEvents calls.
                if (historyViewModel.videoStateFlow.value.playingVideoData != null) {
                    historyViewModel.resetVideoState()
                    binding!!.player.loadEventsAt(
                        cameraId,
                        historyViewModel.timelineDateTimeFlow.value.dateTime,
                        historyViewModel.getSelectedRawTypes(),
                    )
                    return
                }
                binding!!.player.updateEvents(
                    cameraId,
                    historyViewModel.getSelectedRawTypes(),
                )
            }

            override fun onNextEvent() {
                // Any timeline scroll in progress is cancelled before seeking to the next event.
                binding!!.timeline.cancelScroll()
                historyViewModel.seekNextEvent(cameraId)
            }

            override fun onPrevEvent() {
                historyViewModel.seekPrevEvent(cameraId)
            }
        }

    private val actionBarListener =
        object : HistoryBrowserActionBar.ActionBarListener {
            override fun onExportClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_EXPORT_CLICK)
                showExport()
            }

            override fun onViewportsClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_FISHEYE_VIEWPORTS_CLICK)
                toggleOptions()
            }

            override fun onTimestampClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_CALENDAR_CLICK)
                showDateTimePicker()
            }

            override fun onActionButtonClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_FILTER_CLICK)
                showFilterSheet()
            }
        }

    private val gestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            // Returns false so the tap is not consumed. Like the player click, it toggles the
            // controls only in landscape.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (resources.isLandscape) {
                    historyViewModel.changeControlUiVisibility()
                }
                return false
            }
        }

    private val zoomListener = ZoomStateListener()

    /**
     * Only onIdle acts: once a zoom gesture settles at any scale other than DEFAULT_ZOOM, the
     * viewport list is hidden.
     */
    private inner class ZoomStateListener : ZoomEngine.Listener {
        override fun onUpdate(
            engine: ZoomEngine,
            matrix: Matrix,
        ) = Unit

        override fun onIdle(engine: ZoomEngine) {
            if (engine.zoom != DEFAULT_ZOOM) {
                setOptionsVisible(false)
            }
        }
    }

    companion object {
        const val EVENT_TYPE_FILTER_RESULT_KEY = "event_type_filter_result_key"
        const val DATE_TIME_PICKER_TAG = "DateTimePickerDialog"
        /**
         * The unzoomed scale. It is compared with the engine's zoom to tell whether the user has
         * zoomed in.
         */
        const val DEFAULT_ZOOM = 1f
    }
}
