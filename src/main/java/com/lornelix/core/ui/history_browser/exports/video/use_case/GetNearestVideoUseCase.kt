/*
 * Turns a requested moment into an export period: it lists videos from that moment to moment plus
 * tolerance, takes the earliest-starting one, and emits Loading then a period from the requested
 * moment to that video's end.
 */
package com.lornelix.core.ui.history_browser.exports.video.use_case

import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.model.history_browser.VideoInterval
import com.lornelix.core.use_case.api.media.GetMediaVideoListUseCase
import com.lornelix.core.util.ThrowableResult
import datetime.DateTimeExtensions.plusDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime
import kotlin.time.Duration

class GetNearestVideoUseCase(
    private val getMediaVideoList: GetMediaVideoListUseCase = GetMediaVideoListUseCase(),
    private val tolerance: Duration
) {

    fun findNearest(cameraUuid: String?, time: DateTime?): Flow<ThrowableResult<ExportDetails.Period>> = flow {
        // With no camera or no time the flow completes without emitting anything, not even
        // Loading.
        if (cameraUuid == null || time == null) return@flow
        emit(ThrowableResult.Loading)
        val laterTime = time.plusDuration(tolerance)

        // A null list and an empty list both fall through to the NoVideoFound error.
        getMediaVideoList(cameraUuid, time, laterTime, includes = emptyList())
            ?.minByOrNull { it.startTimestamp.millis }
            ?.let { VideoInterval(time, it.endTimestamp) }
            ?.let {
                emit(
                    ThrowableResult.Success(
                        ExportDetails.Period(
                            startTimestamp = it.start,
                            endTimestamp = it.end
                        )
                    )
                )
            }
            ?: run {
                emit(ThrowableResult.Error(NoVideoFound("")))
            }
    }

}
