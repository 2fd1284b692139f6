/*
 * Fetches a recorded preview image for a device, after narrowing the requested event types and
 * include options to what the session's history browser config allows for that device.
 * Analytics-type filtering runs first, then motion-event filtering, then the include list is
 * adjusted from whatever types remain. Failures never propagate to the caller: they are reported
 * through the optional callback, and null is returned.
 */
package com.lornelix.core.use_case.api.preview

import com.lornelix.core.api.media.MediaApi
import com.lornelix.core.api.media.MediaQueryApi
import com.lornelix.core.api.media.MediaRepositoryV3
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Preview
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Encapsulates logic for Preview element
 */
class GetRecordedPreviewUseCase(
    api: MediaApi = ApiClient.retrofit.create(MediaApi::class.java),
    private val repository: MediaQueryApi = MediaRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val sessionManager: SessionManager = SessionManager
) {
    suspend operator fun invoke(
        deviceId: String,
        pageToken: String? = null,
        timestamp: DateTime? = null,
        timestampGte: DateTime? = null,
        timestampLte: DateTime? = null,
        timestampGt: DateTime? = null,
        timestampLt: DateTime? = null,
        include: List<Preview.Include>? = null,
        type: List<String>? = null,
        onError: ((Exception) -> Unit)? = null
    ): Preview? = withContext(dispatcher) {
        // Any exception from filtering or the repository call is printed, handed to onError if one
        // was given, and turned into a null result.
        return@withContext try {
            // Mutable copies are made so the removals below work on new lists and leave the
            // caller's lists unchanged.
            val includeList = include?.toMutableList()
            val typeList = type?.toMutableList()
            // Without analytics boxes for the device, only motion detection events are kept
            val hasAnalytics = sessionManager.historyBrowserConfig.eventAnalyticsBoxes[deviceId] ?: false
            if (!hasAnalytics) {
                typeList?.removeIf { it != "een.motionDetectionEvent.v1" }
            }


            // Filter out een.motionDetectionEvent.v1 if user doesn't have access
            val hasMotionEvents = sessionManager.historyBrowserConfig.eventMotionsBoxes[deviceId] ?: false
            // A device with neither flag loses every type; for example, a motion-event type plus
            // one other type is reduced to just the motion-event type, and then to nothing.
            if (!hasMotionEvents) {
                typeList?.removeIf { it == "een.motionDetectionEvent.v1" }
            }

            // When no types were passed or none survive filtering, the overlay SVG header is
            // removed from the include options.
            if (typeList == null || typeList.isEmpty()) {
                includeList?.remove(Preview.Include.OVERLAY_SVG_HEADER)
            }
            // The timestamp bounds are passed positionally as lt, lte, gt, gte, and lists emptied
            // by filtering are sent as null rather than empty.
            repository.getRecordedImage(
                deviceId,
                pageToken,
                timestamp,
                timestampLt,
                timestampLte,
                timestampGt,
                timestampGte,
                if (includeList.isNullOrEmpty()) null else includeList,
                if (typeList.isNullOrEmpty()) null else typeList
            )
        } catch (e: Exception) {
            e.printStackTrace()
            onError?.invoke(e)
            null
        }
    }
}
