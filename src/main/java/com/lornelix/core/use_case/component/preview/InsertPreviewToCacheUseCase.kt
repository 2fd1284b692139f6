/*
 * Stores a preview's image in the timestamped cache under its device id with its timestamp, which
 * GetCachedPreviewUseCase reads by default.
 */
package com.lornelix.core.use_case.component.preview

import cache.TimestampedCache
import com.lornelix.core.component.preview.PreviewStateHolder
import com.lornelix.core.model.device.Preview

class InsertPreviewToCacheUseCase(
    private val cache: TimestampedCache<String> = PreviewStateHolder.textState
) {
    fun insertPreview(preview: Preview) {
        cache.put(preview.deviceId, preview.image, preview.timestamp)
    }
}
