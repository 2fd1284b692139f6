/*
 * Serves a device's preview from the timestamped text cache that InsertPreviewToCacheUseCase also
 * writes to by default, and otherwise asks the recorded-preview use case for one at the current
 * time. A cache hit is rebuilt into a Preview keyed by the requested device id.
 */
package com.lornelix.core.use_case.component.preview

import cache.TimestampedCache
import com.lornelix.core.component.preview.PreviewStateHolder
import com.lornelix.core.model.device.Preview
import com.lornelix.core.use_case.api.preview.GetRecordedPreviewUseCase
import org.joda.time.DateTime

/**
 * Use case für die Behandlung von Preview-Anfragen
 */
class GetCachedPreviewUseCase(
    private val cache: TimestampedCache<String> = PreviewStateHolder.textState,
    private val getRecordedPreviewUseCase: GetRecordedPreviewUseCase = GetRecordedPreviewUseCase(),
) {
    suspend fun getPreview(deviceId: String): Preview? {
        val preview = cache.get(deviceId)

        // An entry without a timestamp counts as a miss, so it falls through to the recorded
        // lookup.
        return if (preview == null || preview.timestamp == null) {
            getRecordedPreviewUseCase.getPreview(
                deviceId,
                timestamp = DateTime.now()
            )
        } else {
            Preview(
                image = preview.value,
                timestamp = preview.timestamp,
                deviceId = deviceId
            )
        }
    }
}
