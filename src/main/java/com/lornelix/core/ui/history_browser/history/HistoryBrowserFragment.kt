package com.lornelix.core.ui.history_browser.history

import T4.k_2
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
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import button.HistoryBrowserToolbarDefault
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
import com.lornelix.core.util.isLandscapeOrientation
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

class HistoryBrowserFragment :
    BaseHistoryBrowserFragment<HistoryBrowserBinding>(HistoryBrowserBinding::inflate) {
    private val historyViewModel: HistoryBrowserViewModel by activityViewModels()

    private val navArgs: HistoryBrowserFragmentArgs by navArgs<HistoryBrowserFragmentArgs>()

    private val cameraId: String
        get() = navArgs.data.camera.id

    /**
     * Each collector runs only while the view lifecycle is at least STARTED, and collectLatest
     * drops an unfinished render when a newer value arrives.
     */
    private fun collectState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                render(it)
            }
        }

    fun collectAspectRatio(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.zoomLevelFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    setPlayerSize(it)
                }
        }

    /**
     * Each new loading value resizes the player using the current aspect ratio.
     */
    fun collectOrientation(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.loadingFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    setPlayerSize()
                }
        }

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
                    updateTimelineDateTime()
                }
        }

    fun collectTimelineDateTime(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.timelineDateTimeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    updateTimelineDateTime(it)
                }
        }

    /**
     * Video state changes only refresh the control buttons, using the latest full state rather
     * than a value carried by this flow.
     */
    fun collectVideoState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.videoStateFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                ).collectLatest { setupTimelineControls(historyViewModel.state.value) }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupFisheyeOptions()
        // The view model is initialized before the collectors start, so the first state they
        // receive already reflects this camera and orientation.
        historyViewModel.initialize(
            navArgs.data,
            isLandscape = resources.isLandscape,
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
        with(binding!!.toolbar) {
            setHeader(navArgs.data.camera.name)
            val effectivePermissions = navArgs.data.camera.effectivePermissions
            // The live video button is shown only when the permissions are known and allow live
            // video.
            setNavigationButtonVisible(effectivePermissions != null && effectivePermissions.viewLiveVideo)
            setTrackingOnBackButton(FirebaseEventsUtil.EventType.HISTORY_BROWSER_BACK_CLICK)
            setOnButtonClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_LIVE_VIDEO_CLICK)
                openLiveVideo()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        with(binding!!) {
            setupToolbar()
            player.setPreviewListener(previewListener)
            player.setVideoListener(historicalVideoListener)
            timelineController.setListener(timelineControllerListener)
            timeline.setup(
                {
                    historyViewModel.getTimelineCellData(cameraId, navArgs.data.camera.safeTimezone, it)
                },
                timelineEventsListener,
            )
            actionBar.setListener(actionBarListener)
            val effectivePermissions = navArgs.data.camera.effectivePermissions
            // Export is hidden unless the camera's permissions are known and allow downloading
            // video.
            actionBar.setExportButtonInvisible(!(effectivePermissions != null && effectivePermissions.downloadVideo))
            timelineSidebar.setOnClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_OPEN_CLICK)
                historyViewModel.setTimelineOpen(true)
            }
            timeline.setOnCloseClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_CLOSE_CLICK)
                historyViewModel.setTimelineOpen(false)
            }
            optionsListView.setOnItemClickListener { _, _, position, _ ->
                onViewportSelected(position, VideoLayoutEvents.VideoLayoutDefault())
                historyViewModel.setOptionsBoxVisible(false)
            }
            player.setOnClickListener {
                // Tapping the player toggles the controls only in landscape; in portrait the
                // controls always stay shown.
                if (resources.isLandscape) {
                    historyViewModel.toggleControls()
                }
            }
            val gestureDetector = GestureDetector(context, gestureListener)
            playerContainer.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }
    }

    fun setupFisheyeOptions() {
        with(binding!!) {
            val fisheyeState = getFisheyeState()
            // Without a fisheye config the player keeps its normal viewport and pan and zoom stay
            // at their defaults.
            if (fisheyeState?.config == null) return

            // Scroll and zoom are turned off in the container for fisheye cameras.
            playerContainer.setScrollEnabled(false)
            playerContainer.setZoomEnabled(false)

            playerContainer.engine.l(zoomListener)

            actionBar.setFisheyeButtonVisible(true)

            // If no viewport was chosen before, the default fisheye viewport is used.
            player.setViewport(fisheyeState.selectedViewport ?: CustomViewports.createFisheye())

            // List positions match the order of fisheyeState.viewports, which the item click
            // listener relies on when it passes the position.
            val options = fisheyeState.viewports.map { it.rawName }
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
        binding!!.timeline.scrollToPeriod(Period(event.startTimestamp, event.endTimestampOrNow))
    }

    override fun onViewportChanged(viewport: DataViewport) {
        binding!!.player.setViewport(viewport)
    }

    fun applyTransition(
        views: List<View>,
        transition: Transition,
    ) {
        views.forEach { transition.e(it) }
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
        with(binding!!) {
            val formattedTimestamp =
                historyViewModel.formatTimestamp(
                    dateTime.dateTime,
                    navArgs.data.camera.safeTimezone,
                )

            actionBar.setTimestamp(formattedTimestamp)
            timeline.setCurrentDateTime(
                dateTime.dateTime,
            )
            landscapeTimestamp.text =
                formattedTimestamp

            // forceLoading is passed through, so the player reloads even when the time has not
            // changed.
            player.load(
                dateTime.dateTime,
                cameraId,
                historyViewModel.getSelectedRawTypesFor(getFisheyeState()),
                dateTime.forceLoading,
            )
        }
    }

    fun setOptionsVisible(isVisible: Boolean) {
        binding!!.optionsListView.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    /**
     * Every state change redraws the whole screen from the state.
     */
    private fun render(state: HistoryBrowserViewModel.State) {
        binding!!.timeline.setMinDateTime(state.minDateTime)
        updateTimelineDateTime()
        setupTimelineControls(state)
        binding!!.actionBar.setFilterActive(state.isFilterActive)
        setOptionsVisible(state.isOptionsBoxVisible)
        updateControls(state)
    }

    fun updateControls(state: HistoryBrowserViewModel.State) {
        with(binding!!) {
            // In portrait the timeline is always shown, in landscape only while the drawer panel is open.
            val shouldShowControls = state.displayDrawerPanel || !resources.isLandscape
            val isVisibilityChanged = timelineContainer.isVisible != shouldShowControls
            // The player is resized only at default zoom when the controls appear or disappear, so
            // a zoomed view keeps its size and the user's zoom is left in place.
            if (isVisibilityChanged && playerContainer.zoom == DEFAULT_ZOOM) {
                setPlayerSize()
            }
            // The slide from the end edge is started only when the timeline goes from hidden to
            // shown; hiding it, or keeping the same visibility, uses no slide.
            if (isVisibilityChanged && shouldShowControls) {
                applyTransition(
                    listOf(timelineContainer),
                    Slide(
                        Gravity.END,
                    ),
                )
            }
            // The visibility is set after the transition is started so the change is animated.
            timelineContainer.isVisible = shouldShowControls
            applyTransition(
                listOf(
                    toolbar,
                    actionBar,
                    timelineController,
                    timelineSidebar,
                ),
                k_2(
                    0,
                    0,
                ),
            )
            // The sidebar is only visible in landscape while the drawer is closed, so it never
            // overlaps the open timeline.
            timelineSidebar.visibility =
                if (state.isSidebarVisible && resources.isLandscape && !state.displayDrawerPanel) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            player.setPlayerCoverVisible(
                state.isSidebarVisible && resources.isLandscape,
            )
            listOf(
                toolbar,
                actionBar,
                timelineController,
            ).forEach {
                it.visibility =
                    if (!state.isSidebarVisible) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    fun setupTimelineControls(state: HistoryBrowserViewModel.State) {
        with(binding!!.timelineController) {
            setVideoActionEnabled(state.isVideoActionEnabled)
            setNextEventActionEnabled(state.isNextEventEnabled)
            setPrevEventActionEnabled(state.isPrevEventEnabled)
            setNextKeyFrameActionEnabled(state.isNextKeyFrameEnabled)
            setPrevKeyFrameActionEnabled(state.isPrevKeyFrameEnabled)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        historyViewModel.onOrientationChanged(newConfig.isLandscapeOrientation)
    }

    override fun onPause() {
        super.onPause()
        historyViewModel.pause()
    }

    private fun showDateTimePicker() {
        val timezone = navArgs.data.camera.safeTimezone.dateTimeZone
        // Picker bounds run from the state's minimum date to now, both in the camera's timezone,
        // so the dialog shows camera-local times.
        val currentTimestamp = historyViewModel.timelineDateTimeFlow.value.dateTime.withZone(timezone)
        val minDate = historyViewModel.state.value.minDateTime.withZone(timezone).millis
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
                // The picked date is converted to UTC before it is compared and stored.
                val utcDate = date.withZone(DateTimeZone.UTC)
                // A date in the future falls back to now.
                val selectedDate = if (utcDate.isAfterNow) Clock.now() else utcDate
                historyViewModel.selectDate(cameraId, selectedDate)
                // forceLoading makes the player reload even if the chosen time matches the current
                // one.
                historyViewModel.updateTimestamp(cameraId, selectedDate, forceLoading = true)
            }.p0(childFragmentManager, DATE_TIME_PICKER_TAG)
    }

    /**
     * Sizes the player from an aspect ratio taken from zoomLevelFlow. In landscape the full window
     * height is passed as a limit; in portrait the height is null, so only the width limits the
     * size.
     */
    private fun setPlayerSize(aspectRatio: Float = historyViewModel.zoomLevelFlow.value): Boolean {
        val currentBinding = binding!!
        val widthPixels = resources.displayMetrics.widthPixels
        val screenHeight =
            if (resources.isLandscape) {
                val activity = requireActivity()
                // On API 30 and above the current window bounds are used; older devices fall back
                // to the deprecated real display metrics.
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
            ViewUtil.calculatePlayerSize(
                aspectRatio,
                widthPixels,
                screenHeight,
            )

        // The container is resized with the player only in portrait, matching the engine step that
        // is also skipped in landscape.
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
            if (!isAdded) return@post
            // In landscape the container keeps its own size and only the player is resized, so the
            // container step is skipped there.
            if (!resources.isLandscape) {
                binding!!.playerContainer.engine.Q(
                    sizes.first,
                    sizes.second,
                    true,
                )
            }
            binding!!.playerContainer.engine.T(sizes.first, sizes.second, true)
        }
    }

    private fun showExport() {
        // The listener is registered on the activity's fragment manager, scoped to this view's
        // lifecycle, so a result arriving after the view is destroyed is not delivered.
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
        val data =
            ExportDialogFragment.newInstance(historyViewModel.buildExportDialogArgs(navArgs.data.camera))
        data.p0(
            parentFragmentManager,
            null,
        )
    }

    fun showExportDialog(destination: ExportVideoViewModel.ExportDestination) {
        val bindingRoot = binding!!.root
        HistoryBrowserToolbarDefault(
            bindingRoot,
            R.string.request_sent_title,
        ) {
            // Tapping the message opens the progress tab of the screen the export was sent to.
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
        }.show()
    }

    private fun showError(
        @StringRes messageRes: Int,
    ) {
        val message = getString(messageRes)
        // In landscape the snackbar gets no anchor view; in portrait it is anchored to the
        // timeline controller so it does not cover it.
        val timelineController =
            if (resources.isLandscape) {
                null
            } else {
                binding!!.timelineController
            }
        showSnackbar(
            message,
            timelineController,
        )
    }

    private fun toggleOptions() {
        // The box is asked to open when the list is currently invisible and to close when it is
        // shown, so this call toggles it.
        historyViewModel.setOptionsBoxVisible(binding!!.optionsListView.isInvisible)
    }

    private fun showFilterSheet() {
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
                historyViewModel.applyFilter(
                    cameraId,
                    result.eventTypes,
                    result.motionBoxes,
                    result.detectionBoxes,
                )
            }
        }
        val items =
            historyViewModel.getEventTypeItems(
                getString(R.string.event_type_filter_title).uppercase(Locale.ROOT),
            )

        val firebaseEventsUtil = FirebaseMultiSelectionTracking.HistoryBrowser()

        // With no event types to filter by, the sheet is not opened.
        if (items.isNotEmpty()) {
            val arguments =
                HistoryBrowserFilterBottomSheetNavArgs(
                    EVENT_TYPE_FILTER_RESULT_KEY,
                    items,
                    historyViewModel.hasMotionBox(cameraId),
                    historyViewModel.hasAnalyticsBox(cameraId),
                    getFisheyeState()?.config != null,
                    firebaseEventsUtil,
                )
            findNavController().navigate(
                HistoryBrowserNavDirections.actionToFilterBottomSheet(arguments),
            )
        }
    }

    private val timelineEventsListener =
        object : EenTimelineEventsRecyclerView.TimelineEventsListener {
            override fun onReload() {
                updateTimelineDateTime()
            }

            override fun onScroll(visiblePeriod: Period) {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_SCROLL)
                historyViewModel.updateVisiblePeriod(
                    cameraId,
                    visiblePeriod,
                )
            }

            override fun onTimestampSelected(timestamp: DateTime) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    timestamp,
                )
            }

            // When the visible period changes, the current time is reloaded with force before the
            // new period is stored.
            override fun onVisiblePeriodChanged(visiblePeriod: Period) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    historyViewModel.timelineDateTimeFlow.value.dateTime,
                    forceLoading = true,
                )
                historyViewModel.updateVisiblePeriod(
                    cameraId,
                    visiblePeriod,
                )
            }
        }

    private val historicalVideoListener =
        object : EenHistoricalVideo.HistoricalVideoListener {
            override fun onTimestampChanged(timestamp: DateTime) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    timestamp,
                    forceLoading = false,
                    isFailed = false,
                )
            }

            override fun onSizeChanged(
                playerWidth: Int,
                playerHeight: Int,
            ) {
                historyViewModel.onPlayerSizeChanged(
                    playerWidth,
                    playerHeight,
                )
            }

            // Marks the current time as failed, so the state can reflect the failure, and then
            // tells the user.
            override fun onRetryableError() {
                historyViewModel.updateTimestamp(
                    cameraId,
                    historyViewModel.timelineDateTimeFlow.value.dateTime,
                    isFailed = true,
                )
                showError(R.string.retryable_error_placeholder)
            }

            override fun onPlaybackFailed() {
                historyViewModel.updateTimestamp(
                    cameraId,
                    historyViewModel.timelineDateTimeFlow.value.dateTime,
                    isFailed = true,
                )
                showError(R.string.playback_failed_placeholder)
            }

            override fun onVideoEnd() {
                historyViewModel.onVideoFinished(cameraId)
            }
        }

    private val previewListener =
        object : EenHistoryBrowserPreview.PreviewListener {
            override fun onSizeChanged(
                x: Int,
                y: Int,
            ) {
                historyViewModel.onPlayerSizeChanged(x, y)
            }

            override fun onTimestampSelected(value: DateTime) {
                historyViewModel.updateTimestamp(
                    cameraId,
                    value,
                )
            }

            override fun onNextAvailabilityChanged(nextAvailable: Boolean) {
                historyViewModel.setNextAvailable(nextAvailable)
            }

            override fun onPreviousAvailabilityChanged(previousAvailable: Boolean) {
                historyViewModel.setPreviousAvailable(previousAvailable)
            }
        }

    private val timelineControllerListener =
        object : EenTimelineController.TimelineListener {
            override fun onVideoActionClick() {
                historyViewModel.onVideoAction(cameraId)
            }

            override fun onNextKeyFrameClick() {
                // While a video is active, playback is paused and the key frame is found relative
                // to the timeline time, not the player's own position.
                if (historyViewModel.videoStateFlow.value.activeVideo != null) {
                    historyViewModel.pause()
                    binding!!.player.showNextKeyFrameAt(
                        cameraId,
                        historyViewModel.timelineDateTimeFlow.value.dateTime,
                        historyViewModel.getSelectedRawTypesFor(getFisheyeState()),
                    )
                    return
                }
                binding!!.player.showNextKeyFrame(
                    cameraId,
                    historyViewModel.getSelectedRawTypesFor(getFisheyeState()),
                )
            }

            override fun onPrevKeyFrameClick() {
                if (historyViewModel.videoStateFlow.value.activeVideo != null) {
                    historyViewModel.pause()
                    binding!!.player.showPrevKeyFrameAt(
                        cameraId,
                        historyViewModel.timelineDateTimeFlow.value.dateTime,
                        historyViewModel.getSelectedRawTypesFor(getFisheyeState()),
                    )
                    return
                }
                binding!!.player.showPrevKeyFrame(
                    cameraId,
                    historyViewModel.getSelectedRawTypesFor(getFisheyeState()),
                )
            }

            override fun onNextEventClick() {
                // The timeline scroll is stopped before jumping so the scroll does not move the
                // time away from the next event.
                binding!!.timeline.cancelScroll()
                historyViewModel.goToNextEvent(cameraId)
            }

            override fun onPrevEventClick() {
                historyViewModel.goToPrevEvent(cameraId)
            }
        }

    private val actionBarListener =
        object : HistoryBrowserActionBar.ActionBarListener {
            override fun onExportClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_EXPORT_CLICK)
                showExport()
            }

            override fun onFisheyeViewportsClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_FISHEYE_VIEWPORTS_CLICK)
                toggleOptions()
            }

            override fun onCalendarClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_CALENDAR_CLICK)
                showDateTimePicker()
            }

            override fun onFilterClick() {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_FILTER_CLICK)
                showFilterSheet()
            }
        }

    private val gestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            // Returning false lets the tap pass on to the views below after the controls toggle.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (resources.isLandscape) {
                    historyViewModel.toggleControls()
                }
                return false
            }
        }

    private val zoomListener = ZoomStateListener()

    private inner class ZoomStateListener : ZoomEngine.Listener {
        override fun onUpdate(
            engine: ZoomEngine,
            matrix: Matrix,
        ) = Unit

        // Once a zoom gesture settles away from the default zoom, the fisheye options list is
        // hidden.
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
         * A zoom of 1 means no zoom. Player resizing and hiding the options list both compare
         * against it.
         */
        const val DEFAULT_ZOOM = 1f
    }
}
