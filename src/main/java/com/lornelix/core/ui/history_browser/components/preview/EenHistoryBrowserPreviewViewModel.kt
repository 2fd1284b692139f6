/*
 * Loads recorded previews for a camera through GetRecordedPreviewUseCase. It publishes the latest
 * one in preview and the last non-cancellation failure in errors. Whenever a load moved along the
 * timeline, it also sends a UTC seek time in timeEvents. Paging reads the next and previous tokens
 * from the preview currently held, so page calls do nothing until a first load has succeeded.
 * Every load goes through loadPreview, which keeps at most one job in flight: new requests are
 * dropped while it runs unless forceReload cancels it.
 */
package com.lornelix.core.ui.history_browser.components.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.device.Preview
import com.lornelix.core.use_case.api.preview.GetRecordedPreviewUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EenHistoryBrowserPreviewViewModel(private val getPreview: GetRecordedPreviewUseCase = GetRecordedPreviewUseCase()) :
	ViewModel() {

	private val previewState = MutableStateFlow<Preview?>(null)
	val preview = previewState.asStateFlow()

	/**
	 * Has no replay or buffer, so seek times emitted while nothing collects them are lost.
	 */
	private val timeRequests = MutableSharedFlow<DateTime>()
	val timeEvents = timeRequests.asSharedFlow()

	private val errorState = MutableStateFlow<Exception?>(null)
	val errors = errorState.asStateFlow()

	fun loadNextPage(cameraId: String, eventTypes: List<String>) {
		previewState.value?.nextPreviewToken?.let {
			loadPreview(cameraId, it, eventTypes = eventTypes)
		}
	}

	fun loadPreviewAt(cameraId: String, timestamp: DateTime, eventTypes: List<String>) =
		loadPreview(cameraId, time = timestamp, eventTypes = eventTypes)

	fun loadPreviousPage(cameraId: String, eventTypes: List<String>) {
		previewState.value?.prevPreviewToken?.let {
			loadPreview(cameraId, it, eventTypes = eventTypes)
		}
	}

	fun loadPreviewAfter(cameraId: String, timestamp: DateTime, eventTypes: List<String>) =
		loadPreview(cameraId, after = timestamp, eventTypes = eventTypes)

	private var selectedTime: DateTime? = null
	private var loadJob: Job? = null
	fun loadPreview(
		cameraId: String,
		token: String? = null,
		shownTime: DateTime? = null,
		time: DateTime? = null,
		after: DateTime? = null,
		eventTypes: List<String>,
		forceReload: Boolean = false,
	) {
		// A running load wins, and only forceReload replaces it.
		if (loadJob?.isActive == true && !forceReload) return

		val previewTime = previewState.value?.timestamp?.let { DateTime(it, DateTimeZone.UTC) }
		// && binds first, so only loads with a shownTime can be skipped. For example, with the
		// preview at 10:00 UTC, reloading at 10:00 without force does nothing, and so does
		// repeating the last requested shownTime.
		if (previewTime != shownTime && shownTime != selectedTime || shownTime == null || forceReload) {
			loadJob?.cancel()
			loadJob = viewModelScope.launch {
				selectedTime = shownTime
				val preview = getPreview(
					deviceId = cameraId,
					pageToken = token,
					timestampGt = after,
					timestamp = shownTime,
					timestampLte = time,
					include = listOf(Preview.Include.OVERLAY_SVG_HEADER),
					type = eventTypes,
					onError = {
						if (it !is CancellationException) errorState.value = it
					}
				)
				val actualTime = preview?.timestamp
				// send seek if timeline movement
				if (token != null || after != null || time != null) {
					actualTime?.let {
						timeRequests.emit(DateTime(it, DateTimeZone.UTC))
					}
				}

				// send preview
				val updatedPreview = when {
					// A page that returned nothing drops the spent token from the held preview, so
					// that direction then reports no further page.
					token != null && preview == null -> previewState.value?.let { current ->
						current.copy(
							nextPreviewToken = current.nextPreviewToken?.takeIf { it != token },
							prevPreviewToken = current.prevPreviewToken?.takeIf { it != token },
						)
					}

					else                             -> preview
				}
				// A null result leaves any earlier error in place.
				if (updatedPreview != null) errorState.value = null
				previewState.emit(updatedPreview)
			}
		}
	}
	fun reloadPreviewAt(cameraId: String, timestamp: DateTime, eventTypes: List<String>, forceReload: Boolean) =
		loadPreview(cameraId, shownTime = timestamp, eventTypes = eventTypes, forceReload = forceReload)
}
