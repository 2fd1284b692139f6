package com.lornelix.core.use_case.api.preview

import com.lornelix.core.data_manager.SessionManager
import images.SnapshotUrl
import java.net.URLEncoder
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** The recorded preview image of [cameraId] at [time] (the first image at or after it). */
class GetImageGlideUrlUseCase {
    operator fun invoke(cameraId: String, time: DateTime): SnapshotUrl {
        val at = URLEncoder.encode(time.withZone(DateTimeZone.UTC).toString(), "utf-8")
        return SnapshotUrl(
            "https://${SessionManager.host}/api/v3.0/media/recordedImage.jpeg" +
                "?deviceId=${URLEncoder.encode(cameraId, "utf-8")}&timestamp__gte=$at&type=preview"
        )
    }
}
