package com.lornelix.core.use_case.component.preview

import com.lornelix.core.model.device.Preview
import com.lornelix.core.ui.layouts_tags_new.cameras.MotionBoxCache
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Enriches Preview data with motion box information from MotionBoxCache
 */
class PreviewMotionBoxEnricher(
    private val motionBoxCache: MotionBoxCache = MotionBoxCache,
) {

    /**
     * Enriches a Preview with motion box information
     * Looks up the motion box by device ID and timestamp
     */
    fun withMotionBox(preview: Preview): Preview {
        // The timestamp is normalised to UTC before lookup. An unparseable string throws here, and
        // no motion box is attached.
        val timestamp = DateTime.parse(preview.timestamp).withZone(DateTimeZone.UTC)
        val motionBox = motionBoxCache.findMotion(preview.deviceId, timestamp)

        // The preview passed in is left unchanged. The result is a copy whose motion box may be
        // null if nothing matched.
        return preview.copy(mPack = motionBox)
    }
}
