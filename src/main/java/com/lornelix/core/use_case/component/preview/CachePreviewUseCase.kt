/*
 * Stores a non-null preview through the injected insert use case and hands back the same object so
 * the caller keeps using it.
 */
package com.lornelix.core.use_case.component.preview

import com.lornelix.core.model.device.Preview

class CachePreviewUseCase(
    private val insertPreviewToCacheUseCase: InsertPreviewToCacheUseCase = InsertPreviewToCacheUseCase()
) {
    fun cachePreview(preview: Preview?): Preview? {
        // A null preview skips caching.
        return if (preview == null) {
            null
        } else {
            insertPreviewToCacheUseCase.insertPreview(preview)
            preview
        }
    }
}
