/*
 * Keeps the export form in one UiState, whose ExportDetails is the request that startExport sends;
 * every change is a copy-based update. load seeds a period ending at the player's time, and
 * ExportPeriodCalculator clamps each period to MAX_DURATION. The date pickers read and write that
 * UTC period through the camera's offset. Destination, time zone, overlay and speed are written
 * into the details as they change; the outcome comes back through the loading flag, the success
 * flow or the errors flow.
 */
package com.lornelix.core.ui.history_browser.exports.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.api.exports.ExportsApi
import com.lornelix.core.api.exports.ExportsRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.model.exports.ExportDetails.Type
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.history_browser.exports.playback_speed.PlaybackSpeedOption
import com.lornelix.core.ui.history_browser.exports.video.use_case.DurationFormatter
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportDateFormatter
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportNameFormatter
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportPeriodCalculator
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportVideoUseCase
import com.lornelix.core.ui.history_browser.exports.video.use_case.TimeShifter
import com.lornelix.core.util.CallState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * The export form: a period of the camera's video (at most [MAX_DURATION]), the type, time-stamp overlay and its time zone, notes, speed, name and where the
 * file goes (the archive folder or the phone's downloads); [startExport] sends it to the service.
 */
class ExportVideoViewModel : ViewModel() {

    data class InitParams(val cameraId: String, val timestamp: DateTime)

    enum class ExportDestination { ARCHIVE, DOWNLOADS }

    data class UiState(
        val details: ExportDetails = ExportDetails(type = Type.Video, info = ExportDetails.Info(directory = null)),
        val loading: Boolean = false,
        val timezoneVisible: Boolean = true,
        val destination: ExportDestination = ExportDestination.DOWNLOADS,
    )

    /** Name rules ([check] true = the rule is broken): a blank name is refused; characters a path cannot hold are dropped ([message] gives the fixed text). */
    enum class NameErrorCondition(val check: (String) -> Boolean, val messageRes: Int, val message: (String) -> String?) {
        /**
         * Only CHARACTERS offers corrected text, for example "a/b:c" becomes "abc".
         */
        EMPTY({ it.isBlank() }, R.string.export_name_empty_error, { null }),
        CHARACTERS({ ILLEGAL.containsMatchIn(it) }, R.string.export_name_characters_error, { ILLEGAL.replace(it, "") }),
    }

    private val calculator = ExportPeriodCalculator(MAX_DURATION)
    private val shifter = TimeShifter()
    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state
    var lastState: UiState? = null
    val errors = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val success = MutableSharedFlow<ExportDestination>(extraBufferCapacity = 1)
    private var timezone: String? = null
    private var speed = PlaybackSpeedOption.X1

    /**
     * Every details change goes through this atomic update, so concurrent writes keep each other's
     * fields.
     */
    private fun details(change: ExportDetails.() -> ExportDetails) = _state.update { it.copy(details = it.details.change()) }

    /** Opens the form on [DEFAULT_LENGTH] of the camera's video up to the player's time. */
    fun load(params: InitParams) {
        // A repeat load for the same camera leaves the edited form as it is.
        if (_state.value.details.deviceId == params.cameraId) return
        val end = params.timestamp.withZone(DateTimeZone.UTC)
        // For a timestamp of 10:07 UTC, the period runs from 10:02 to 10:07. The flag is false, as
        // when the end is edited.
        details { copy(deviceId = params.cameraId, period = calculator.clampToDuration(end.minus(DEFAULT_LENGTH.inWholeMilliseconds), end, false)) }
    }

    /**
     * Sets Video only when no type has been set yet.
     */
    fun initExportTypes() = details { copy(type = type ?: Type.Video) }
    fun setExportType(type: Type) = details { copy(type = type) }
    fun setTimelapse(on: Boolean) {
        _state.update { it.copy(timezoneVisible = on) }
        // Turning the overlay on reuses the last zone chosen, which is null if none has been set.
        details { copy(onScreenDisplay = if (on) ExportDetails.OnScreenDisplay(timezone) else null) }
    }
    fun setDefaultTimezone(zone: String) {
        // A default applies only while no zone has been set; after any setTimezone call, later
        // defaults are ignored.
        if (timezone == null) setTimezone(zone)
    }
    fun setTimezone(zone: String) {
        timezone = zone
        // The zone is remembered even while the overlay is hidden, so setTimelapse(true) picks it
        // up later.
        if (_state.value.timezoneVisible) details { copy(onScreenDisplay = ExportDetails.OnScreenDisplay(zone)) }
    }
    fun setNotes(notes: String) = details { copy(info = info.copy(notes = notes)) }
    fun setName(name: String) = details { copy(info = info.copy(name = name)) }
    fun playbackSpeed() = speed
    fun setPlaybackSpeed(option: PlaybackSpeedOption) {
        speed = option
        details { copy(playbackMultiplier = speed.multiplier) }
    }
    /** The archive row (a folder picked in SelectFileFragment) is for users who may view the archive. */
    fun hasArchive() = SessionManager.user?.viewArchive == 1
    fun setDestination(destination: ExportDestination, directory: String? = null) {
        _state.update { it.copy(destination = destination) }
        details {
            // Downloads skip cloud sync and clear the folder. The archive keeps the previous
            // folder when no new one is passed.
            copy(skipSyncToCloud = destination == ExportDestination.DOWNLOADS,
                info = info.copy(directory = if (destination == ExportDestination.ARCHIVE) directory ?: info.directory else null))
        }
    }

    fun getLocalizedStartDateTime(offset: Duration) = shifter.shiftBySeconds(start(), offset)
    fun getLocalizedEndDateTime(offset: Duration) = shifter.shiftBySeconds(end(), offset)
    /**
     * The picked local time is shifted back to UTC and clamped against the current end. For
     * example, with an offset of +2h a picked 14:00 becomes 12:00 UTC.
     */
    fun setStartDateTimeResult(local: DateTime, offset: Duration) =
        details { copy(period = calculator.clampToDuration(utc(local, offset), end(), true)) }
    fun setEndDateTimeResult(local: DateTime, offset: Duration) =
        details { copy(period = calculator.clampToDuration(start(), utc(local, offset), false)) }

    fun formatStartDateTime(offset: Duration) = ExportDateFormatter().formatDateTime(dateTime = getLocalizedStartDateTime(offset))
    fun formatEndDateTime(offset: Duration) = ExportDateFormatter().formatDateTime(dateTime = getLocalizedEndDateTime(offset))
    fun formatDuration() = DurationFormatter().formatDuration(start(), end()).orEmpty()
    fun buildName(cameraName: String, now: DateTime) =
        ExportNameFormatter().formatFileName(_state.value.details.type ?: Type.Video, cameraName, _state.value.details.period?.startTimestamp ?: now)

    fun startExport() = viewModelScope.launch {
        val destination = _state.value.destination
        // skipSyncToCloud is set again from the destination at send time, so the request matches
        // the chosen destination.
        val details = _state.value.details.copy(skipSyncToCloud = destination == ExportDestination.DOWNLOADS)
        ExportVideoUseCase(ExportsRepositoryV3(ApiClient.retrofit.create(ExportsApi::class.java)))
            .export(details, keepOriginal = false).collect { result ->
                _state.update { it.copy(loading = result is CallState.Loading) }
                // Idle counts as finished. It reports the destination captured before the call, so
                // a later destination change does not alter the message.
                when (result) {
                    is CallState.Idle -> success.emit(destination)
                    is CallState.Failure -> errors.emit(R.string.failed_to_generate_export_link)
                    else -> Unit
                }
            }
    }

    // The period is kept in UTC; the pickers show it in the camera's zone, [offset] from UTC.
    private fun start() = _state.value.details.period?.startTimestamp ?: DateTime.now(DateTimeZone.UTC)
    /**
     * With no period, end falls back to start, and start falls back to the current UTC time, so
     * the pickers and formatters always have a value.
     */
    private fun end() = _state.value.details.period?.endTimestamp ?: start()
    private fun utc(local: DateTime, offset: Duration) = shifter.shiftBySeconds(local, -offset).withZone(DateTimeZone.UTC)

    private companion object {
        val MAX_DURATION = 1.hours
        val DEFAULT_LENGTH = 5.minutes
        val ILLEGAL = Regex("[/\\\\:*?\"<>|]")
    }
}
