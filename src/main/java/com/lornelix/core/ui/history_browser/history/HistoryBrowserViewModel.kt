/*
 * Backs a camera's history browser screen. Timeline position, playback, zoom, loading and UI flags
 * are exposed as StateFlows, while period data and fetch errors go out through SharedFlows.
 * initialize does its setup once per instance: it sets the start timestamp, then launches four
 * independent coroutines for retention, event types, period data for that timestamp and the live
 * media fetcher. Seek and timestamp methods look up videos and events through the cache use cases,
 * then move the timeline, video state and availability flags together. Event-type selection is
 * held in evenTypeWrappers and read by every event lookup and timeline cell. The control UI uses a
 * cancellable auto-hide job.
 */
package com.lornelix.core.ui.history_browser.history

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.component.player.EenHistoricalVideo
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.camera.AspectRatio
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.TimeZone
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.model.history_browser.EventTypeRawWrapper
import com.lornelix.core.network.MediaLiveFetcher
import com.lornelix.core.ui.history_browser.Period
import com.lornelix.core.ui.history_browser.components.timeline.TimelineCell
import com.lornelix.core.ui.history_browser.exports.ExportDialogArgs
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportDateFormatter
import com.lornelix.core.use_case.api.camera_settings.GetCameraSettingsUseCase
import com.lornelix.core.use_case.api.media.FetchDataForPeriodUseCase
import com.lornelix.core.use_case.api.media.GetEventFromCacheUseCase
import com.lornelix.core.use_case.api.media.GetEventTypesUseCase
import com.lornelix.core.use_case.api.media.GetVideoDataForTimestampUseCase
import com.lornelix.core.use_case.api.media.PeriodFetcherError
import com.lornelix.core.use_case.history_browser.CreateEventTypeFilterDataUseCase
import com.lornelix.core.use_case.history_browser.CreateTimelineCellItemUseCase
import com.lornelix.core.use_case.history_browser.UpdateHistoryBrowserSessionConfigUseCase
import com.lornelix.core.util.Result2
import time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retention.GetRetentionDaysUseCase

/**
 * Every dependency has a default instance, so the view model can be built with no arguments. The
 * default fetchDataForPeriod shares the same getEventTypes instance. dispatcher is used only for
 * the control auto-hide coroutine.
 */
class HistoryBrowserViewModel(
    private val getEventTypes: GetEventTypesUseCase = GetEventTypesUseCase(),
    private val getCameraSettings: GetCameraSettingsUseCase = GetCameraSettingsUseCase(),
    private val getReadableDateTime: ExportDateFormatter = ExportDateFormatter(),
    private val getRetentionDays: GetRetentionDaysUseCase = GetRetentionDaysUseCase(),
    private val createTimelineCellItem: CreateTimelineCellItemUseCase = CreateTimelineCellItemUseCase(),
    private val getVideoDataForTimestamp: GetVideoDataForTimestampUseCase = GetVideoDataForTimestampUseCase(),
    private val getEventFromCache: GetEventFromCacheUseCase = GetEventFromCacheUseCase(),
    private val createEventTypeFilterData: CreateEventTypeFilterDataUseCase = CreateEventTypeFilterDataUseCase(),
    private val fetchDataForPeriod: FetchDataForPeriodUseCase = FetchDataForPeriodUseCase(getEventTypes = getEventTypes),
    private val mediaFetcher: MediaLiveFetcher = MediaLiveFetcher(),
    private val updateHistoryBrowserSessionConfig: UpdateHistoryBrowserSessionConfigUseCase = UpdateHistoryBrowserSessionConfigUseCase(),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * Starts at whatever AspectRatio.RATIO_16_9.getRatio() returns; after updateZoomLevel runs it
     * is always at least 1.
     */
    private val zoomLevelMutableFlow = MutableStateFlow(AspectRatio.RATIO_16_9.getRatio())
    val zoomLevelFlow: StateFlow<Float> = zoomLevelMutableFlow.asStateFlow()

    private val stateMutableFlow = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = stateMutableFlow.asStateFlow()

    private val videoStateMutableFlow = MutableStateFlow(VideoState())
    val videoStateFlow: StateFlow<VideoState> = videoStateMutableFlow.asStateFlow()

    private val timelineDateTimeMutableFlow = MutableStateFlow(TimelineDateTime())
    val timelineDateTimeFlow: StateFlow<TimelineDateTime> = timelineDateTimeMutableFlow.asStateFlow()

    /**
     * A MutableSharedFlow with no replay or buffer: emissions made while nothing collects are
     * lost, and emit suspends until every current collector has taken the value. It is fed by the
     * period fetch use case and the media fetcher, and receives null after a filter change.
     */
    private val periodMutableFlow = MutableSharedFlow<Period?>()
    val periodFlow = periodMutableFlow.asSharedFlow()

    private val periodFetcherErrorMutableFlow = MutableSharedFlow<PeriodFetcherError>()
    val periodFetcherErrorFlow = periodFetcherErrorMutableFlow.asSharedFlow()

    private val loadingMutableFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingMutableFlow.asStateFlow()

    /**
     * Stays null until event types load successfully or a filter result is applied. While null, no
     * types count as selected.
     */
    var evenTypeWrappers: List<EventTypeRawWrapper>? = null
        private set
    /**
     * Makes later initialize calls only update the loading flag, so data is fetched and the media
     * fetcher is started at most once per instance.
     */
    private var hasInitialized = false
    /**
     * Pending auto-hide coroutine. It is cancelled and replaced on every visibility change.
     */
    private var controlUiHideJob: Job? = null

    fun initialize(args: HistoryBrowserNavArgs, loading: Boolean) {
        loadingMutableFlow.update { loading }
        if (!hasInitialized) {
            hasInitialized = true
            // With no timestamp in the args, the browser opens at the current time in UTC.
            val timestamp = args.timestamp ?: DateTime.now().withZone(DateTimeZone.UTC)
            timelineDateTimeMutableFlow.update {
                TimelineDateTime(
                    dateTime = timestamp,
                    forceLoading = true,
                )
            }
            // A camera without a time zone uses offset 0, so the retention date is aligned to UTC
            // days.
            fetchCameraSettings(
                cameraId = args.camera.id,
                offsetSeconds = args.camera.timeZone?.offsetSeconds ?: 0,
                retentionDays = args.retentionDays,
            )
            // These three calls launch separate coroutines and return at once, so their results
            // can arrive in any order.
            fetchSupportedEventTypes(cameraId = args.camera.id)
            fetchDataForPeriod(cameraId = args.camera.id, timestamp = timestamp)
            startMediaFetcher(cameraId = args.camera.id)
        }
    }

    fun getSelectedRawTypes(): List<String> {
        // Returns an empty list when types have not loaded yet, or when none are selected.
        return evenTypeWrappers?.filter { it.selected }?.map { it.raw } ?: emptyList()
    }

    fun getRawTypesFilter(
        eventSelection: Event?
    ): List<String> {
        // When a specific event is selected, the type filter is dropped and an empty list is
        // returned.
        return if (eventSelection != null) emptyList() else getSelectedRawTypes()
    }

    fun buildTimelineCell(
        id: String,
        timeZone: TimeZone,
        period: Period
    ): TimelineCell.Data {
        // Uses the retention date currently in state. Cells built before retention settings arrive
        // use the 7-day default.
        return createTimelineCellItem.createCell(
            cameraId = id,
            timeZone = timeZone,
            eventTypes = getSelectedRawTypes(),
            period = period,
            retentionDate = stateFlow.value.retentionDate
        )
    }

    private fun fetchCameraSettings(
        cameraId: String,
        offsetSeconds: Int,
        retentionDays: Int? = null
    ) = viewModelScope.launch {
        // Retention passed in the nav args wins, and no settings request is made.
        if (retentionDays != null) {
            setRetentionDays(retentionDays = retentionDays, offsetSeconds = offsetSeconds)
            return@launch
        }
        when (val result = getCameraSettings.invoke(cameraId = cameraId)) {
            is Result2.Success -> {
                // If getRetentionDays yields null, the coroutine ends and State keeps its
                // defaults. A request error is ignored in the same way.
                setRetentionDays(
                    retentionDays = getRetentionDays(
                        retention = result.data.data.retention
                    ) ?: return@launch,
                    offsetSeconds = offsetSeconds
                )
            }

            is Result2.Error -> {}
        }
    }

    /**
     * This overload fetches by Period, and the next one by a single timestamp. Both hand the use
     * case the mutable flows, so results and errors are emitted directly to periodFlow and
     * periodFetcherErrorFlow.
     */
    fun fetchDataForPeriod(
        cameraId: String,
        period: Period,
    ) = viewModelScope.launch {
        fetchDataForPeriod.invoke(
            cameraId,
            period,
            periodMutableFlow,
            periodFetcherErrorMutableFlow,
        )
    }

    fun fetchDataForPeriod(
        cameraId: String,
        timestamp: DateTime
    ) = viewModelScope.launch {
        fetchDataForPeriod.fetchForDate(
            cameraId,
            timestamp,
            periodMutableFlow,
            periodFetcherErrorMutableFlow,
        )
    }

    private fun fetchSupportedEventTypes(cameraId: String): Job = viewModelScope.launch {
        // Types are requested only while none are known; once loaded, later calls do nothing.
        if (evenTypeWrappers != null) {
            return@launch
        }

        when (val result: Result2<List<String>, Exception> = getEventTypes.invoke(
            id = cameraId,
            actorType = Event.ActorType.CAMERA
        )) {
            is Result2.Success -> {
                // Per-camera selection saved in the session config; it may be missing or empty.
                val initialEventList = sessionManager.historyBrowserConfig.eventFilters[cameraId]
                evenTypeWrappers = result.data.map {
                    EventTypeRawWrapper(
                        raw = it,
                        selected = if (initialEventList.isNullOrEmpty()) {
                            true
                        } else {
                            initialEventList.contains(it)
                        },
                    )
                }
                // The filter is enabled only when the camera reports at least one event type. A
                // failed request leaves it disabled.
                stateMutableFlow.update {
                    it.copy(
                        isFilterEnabled = evenTypeWrappers?.isNotEmpty() == true
                    )
                }
            }

            is Result2.Error -> {}
        }
    }

    /**
     * The fetcher emits into the same period flow as the period fetches. onCleared cancels it.
     */
    private fun startMediaFetcher(cameraId: String) = viewModelScope.launch {
        mediaFetcher.start(
            cameraId,
            periodMutableFlow,
        )
    }

    fun getEventTypeItems(
        groupName: String
    ): List<EenMultiSelectionRecyclerView.Item> {
        return createEventTypeFilterData.createFilterData(
            groupName = groupName,
            types = evenTypeWrappers.orEmpty()
        )
    }

    fun handleEventTypeFilterResult(
        cameraId: String,
        data: List<EenMultiSelectionRecyclerView.Item>,
        keepVideoPlayingOnSeek: Boolean,
        keepPlayingCurrentVideo: Boolean
    ) = viewModelScope.launch {
        // Items without an id are dropped and never appear in the new type list.
        val eventTypeTitles = data.mapNotNull {
            val raw = it.id ?: return@mapNotNull null
            EventTypeRawWrapper(
                raw = raw,
                selected = it.isSelected
            )
        }

        // Replaces the whole list, so any type missing from data is no longer known or selected.
        evenTypeWrappers = eventTypeTitles
        val rawTitles = eventTypeTitles
            .filter { it.selected }
            .map { it.raw }

        // Saves this camera's selected types to the session config together with the two playback
        // flags.
        updateHistoryBrowserSessionConfig.invoke(
            Pair(cameraId, rawTitles),
            keepVideoPlayingOnSeek,
            keepPlayingCurrentVideo,
        )

        // Emits null on periodFlow once the selection is saved.
        periodMutableFlow.emit(null)
    }

    fun hasAnalyticsBox(cameraId: String): Boolean {
        // A camera with no entry counts as false.
        return sessionManager.historyBrowserConfig.eventAnalyticsBoxes[cameraId] == true
    }

    fun hasMotionBox(cameraId: String): Boolean {
        return sessionManager.historyBrowserConfig.eventMotionsBoxes[cameraId] == true
    }

    fun formatTimestamp(
        utcTimestamp: DateTime,
        timeZone: TimeZone,
    ): String {
        // Converts to the camera's zone before formatting, so the text shows camera-local time.
        val time = utcTimestamp.withZone(timeZone.dateTimeZone)
        return getReadableDateTime.formatDateTime(
            dateTime = time,
        )
    }

    private fun setRetentionDays(retentionDays: Int, offsetSeconds: Int) {
        // The date is built by shifting now minus retentionDays forward by the offset, taking
        // Clock.startOfDay of that, then shifting back. Example: an offset of -18000 gives a
        // result 18000 seconds after the start of day computed for the shifted time.
        stateMutableFlow.update {
            it.copy(
                retentionDays = retentionDays,
                // The retention start is aligned to the day start at the camera's UTC offset
                retentionDate = Clock.startOfDay(
                    Clock.now().minusDays(retentionDays).plusSeconds(offsetSeconds)
                ).minusSeconds(offsetSeconds),
            )
        }
    }

    fun setNextKeyFrameAvailable(available: Boolean) {
        stateMutableFlow.update { it.copy(isNextKeyFrameAvailable = available) }
    }

    fun setPrevKeyFrameAvailable(available: Boolean) {
        stateMutableFlow.update { it.copy(isPrevKeyFrameAvailable = available) }
    }

    fun setOptionsBoxVisible(visible: Boolean) {
        stateMutableFlow.update { it.copy(isOptionsBoxVisible = visible) }
    }

    fun setTimelineVisible(visible: Boolean) {
        // Showing the timeline also shows the controls, which may restart the auto-hide timer.
        // Hiding it leaves the controls alone.
        if (visible) {
            changeControlUiVisibility(visible = true)
        }
        stateMutableFlow.update { it.copy(isTimelineVisible = visible) }
    }

    fun setLoading(loading: Boolean) {
        loadingMutableFlow.update { loading }
    }

    fun resetVideoState() {
        // Only pauses. The current clip is kept, so openHistoryBrowser will later resume it
        // instead of looking one up.
        videoStateMutableFlow.update {
            it.copy(
                isPlaying = false
            )
        }
    }

    fun seekNextEvent(cameraId: String) {
        seekToEvent(cameraId = cameraId, option = GetEventFromCacheUseCase.Option.NEXT)
    }

    fun seekPrevEvent(cameraId: String) {
        seekToEvent(cameraId = cameraId, option = GetEventFromCacheUseCase.Option.PREV)
    }

    /**
     * Does nothing when the cache holds no matching event. Otherwise it moves the timeline to the
     * event start with forced loading, stops playback and fetches period data for that time.
     */
    private fun seekToEvent(cameraId: String, option: GetEventFromCacheUseCase.Option) {
        val newEvent = getEventFromCache(
            cameraId = cameraId,
            utcTimestamp = timelineDateTimeFlow.value.dateTime,
            option = option,
            rawTypes = getSelectedRawTypes(),
        ) ?: return

        updateTimestamp(
            cameraId = cameraId,
            timestamp = newEvent.startTimestamp,
            forceLoading = true,
            stopPlayback = true,
        )
        fetchDataForPeriod(
            cameraId = cameraId,
            timestamp = newEvent.startTimestamp,
        )
    }

    fun seekNextVideo(cameraId: String) {
        // NEXT is taken relative to the start of the playing clip. Only with no clip does it fall
        // back to the timeline position.
        val currentDateTime = videoStateFlow.value.playingVideoData?.videoStart ?: timelineDateTimeFlow.value.dateTime
        val newVideoData = getVideoDataForTimestamp(
            cameraId = cameraId,
            utcTimestamp = currentDateTime,
            option = GetVideoDataForTimestampUseCase.Option.NEXT,
        ) ?: return

        // Moves the timeline without forced loading and starts playing. Availability flags are not
        // recomputed here, and the auto-hide timer is not started.
        timelineDateTimeMutableFlow.update {
            it.copy(
                dateTime = newVideoData.videoStart,
                forceLoading = false,
            )
        }
        videoStateMutableFlow.update {
            it.copy(
                playingVideoData = newVideoData,
                isPlaying = true,
            )
        }
    }

    fun openHistoryBrowser(cameraId: String) {
        // With a clip present this toggles play and pause. Without one it looks up the clip at the
        // timeline position and starts playback with whatever the lookup returns.
        videoStateMutableFlow.update {
            if (it.playingVideoData != null) {
                it.copy(
                    isPlaying = !it.isPlaying,
                )
            } else {
                val videoData = getVideoDataForTimestamp(
                    cameraId = cameraId,
                    utcTimestamp = timelineDateTimeFlow.value.dateTime,
                    option = GetVideoDataForTimestampUseCase.Option.CURRENT,
                )
                VideoState(
                    playingVideoData = videoData,
                    isPlaying = true,
                )
            }
        }
        // Called after the state update so the auto-hide check sees the new isPlaying value.
        changeControlUiVisibility(visible = true)
    }

    fun updateZoomLevel(viewport: Int, progress: Int) {
        // Example: viewport 400 with progress 1000 gives 2.5, while progress 200 gives 0.5, which
        // is clamped to 1.
        val newZoom = (progress.toFloat() / viewport).coerceAtLeast(1f)
        zoomLevelMutableFlow.value = newZoom
    }

    fun stopVideoPlayback() {
        // Read before the reset below, since the reset always clears isPlaying.
        val wasPlaying = videoStateFlow.value.isPlaying

        videoStateMutableFlow.update {
            VideoState(
                playingVideoData = null,
                isPlaying = false,
            )
        }

        // Show the controls again if the video was playing
        if (wasPlaying) {
            changeControlUiVisibility(visible = true)
        }
    }

    fun updateTimestamp(
        cameraId: String,
        timestamp: DateTime,
        forceLoading: Boolean = false,
        stopPlayback: Boolean = true
    ) {
        // Availability flags are computed from the passed timestamp, so they do not depend on the
        // timeline update that follows.
        updateVideoForTimestamp(
            cameraId = cameraId,
            timestamp = timestamp,
        )
        timelineDateTimeMutableFlow.update {
            it.copy(
                dateTime = timestamp,
                forceLoading = forceLoading,
            )
        }

        // With the default true, any timestamp change stops playback and clears the clip.
        if (stopPlayback) {
            stopVideoPlayback()
        }
    }

    fun updateVideoForTimestamp(
        cameraId: String,
        timestamp: DateTime = timelineDateTimeFlow.value.dateTime
    ) {
        val videoData = getVideoDataForTimestamp(
            cameraId = cameraId,
            utcTimestamp = timestamp,
            option = GetVideoDataForTimestampUseCase.Option.CURRENT,
        )
        val nextEvent  = getEventFromCache(
            cameraId = cameraId,
            utcTimestamp = timestamp,
            option = GetEventFromCacheUseCase.Option.NEXT,
            rawTypes = getSelectedRawTypes(),
        )
        val prevEvent = getEventFromCache(
            cameraId = cameraId,
            utcTimestamp = timestamp,
            option = GetEventFromCacheUseCase.Option.PREV,
            rawTypes = getSelectedRawTypes(),
        )?.takeIf {
            // A previous event counts only if it starts after the retention date, so older events
            // leave the previous button disabled.
            it.startTimestamp.isAfter(stateFlow.value.retentionDate)
        }

        stateMutableFlow.update {
            it.copy(
                isVideoAvailable = videoData != null,
                isNextEventAvailable = nextEvent != null,
                isPrevEventAvailable = prevEvent != null,
            )
        }
    }

    /**
     * With no argument the current visibility is toggled.
     */
    fun changeControlUiVisibility(visible: Boolean = !stateFlow.value.isControlUiVisible) {
        // Cancelling first stops an earlier timer from hiding controls that were just shown.
        controlUiHideJob?.cancel()
        controlUiHideJob = null

        stateMutableFlow.update {
            it.copy(isControlUiVisible = visible)
        }

        // The auto-hide timer only runs while loadingFlow is false, the controls are being shown
        // and a video is playing; in every other case the controls stay visible until toggled
        // again.
        if (!loadingFlow.value && visible && videoStateFlow.value.isPlaying) {
            // The job waits 3000 ms and then hides the controls through this same method. Because
            // visible is false there, no new timer is started.
            controlUiHideJob = viewModelScope.launch(dispatcher) {
                delay(HIDE_CONTROLS_DELAY_MILLIS)
                if (isActive) {
                    changeControlUiVisibility(visible = false)
                }
            }
        }
    }

    /**
     * A camera without a time zone falls back to the UTC name key and offset 0.
     */
    fun buildExportDialogArgs(camera: Camera): ExportDialogArgs {
        return ExportDialogArgs(
            cameraId = camera.id,
            cameraName = camera.name,
            retentionDays = stateFlow.value.retentionDays,
            cameraTimezoneString = camera.timeZone?.zone ?: DateTimeZone.UTC.getNameKey(0L),
            cameraTimezoneOffset = camera.timeZone?.offsetSeconds ?: 0,
            timestamp = timelineDateTimeFlow.value.dateTime,
        )
    }

    /**
     * Made public so tests can call it. Cancelling the media fetcher stops it from emitting into
     * periodFlow.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        mediaFetcher.cancel()
    }

    /**
     * The default dateTime is taken when each instance is created.
     */
    data class TimelineDateTime(
        val dateTime: DateTime = DateTime.now().withZone(DateTimeZone.UTC),
        val forceLoading: Boolean = false,
    )

    /**
     * Until retention is known, the browser assumes 7 days, and the default retentionDate has no
     * camera offset applied.
     */
    data class State(
        val retentionDays: Int = 7,
        val retentionDate: DateTime = Clock.startOfDay(Clock.now().minusDays(7)),
        val isVideoAvailable: Boolean = false,
        val isNextEventAvailable: Boolean = false,
        val isPrevEventAvailable: Boolean = false,
        val isNextKeyFrameAvailable: Boolean = false,
        val isPrevKeyFrameAvailable: Boolean = false,
        val isFilterEnabled: Boolean = false,
        val isOptionsBoxVisible: Boolean = false,
        val isControlUiVisible: Boolean = true,
        val isTimelineVisible: Boolean = true,
    )

    /**
     * playingVideoData is the clip being shown; isPlaying can be false while a clip is kept, which
     * means paused.
     */
    data class VideoState(
        val playingVideoData: EenHistoricalVideo.Data? = null,
        val isPlaying: Boolean = false,
    )

    companion object {
        private const val ASPECT_DEFAULT = 1F
        /**
         * Time the controls stay visible during playback before they hide themselves.
         */
        private const val HIDE_CONTROLS_DELAY_MILLIS = 3_000L
    }
}
