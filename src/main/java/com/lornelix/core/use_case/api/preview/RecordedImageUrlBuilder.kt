/*
 * Builds a Glide-loadable request for a device's recorded preview JPEG at or after a given time.
 * The relative API path and query are assembled here and then passed to the request factory, which
 * produces the GlideUrl.
 */
package com.lornelix.core.use_case.api.preview

import com.bumptech.glide.load.model.GlideUrl
import com.lornelix.core.use_case.api.ApiRequestFactory
import org.joda.time.DateTime
import timeformat.Clock
import java.net.URLEncoder

class RecordedImageUrlBuilder(
    private val createGlideUrlUseCase: ApiRequestFactory = ApiRequestFactory()
) {
    companion object {
        const val RECORDED_IMAGE_PATH = "/api/v3.0/media/recordedImage.jpeg"
        const val DEVICE_ID_PARAM = "deviceId"
        const val TIMESTAMP_PARAM = "timestamp__gte"
        const val PREVIEW_TYPE_PARAM = "type=preview"
        const val UTF8_CHARSET = "utf-8"
    }

    fun buildUrl(deviceId: String, timestamp: DateTime): GlideUrl {
        // The formatted time is URL-encoded so reserved characters in it are escaped in the query
        // string.
        val formattedTimestamp = URLEncoder.encode(Clock.format(timestamp), UTF8_CHARSET)
        val url = "$RECORDED_IMAGE_PATH?$DEVICE_ID_PARAM=$deviceId&$TIMESTAMP_PARAM=$formattedTimestamp&$PREVIEW_TYPE_PARAM"
        return createGlideUrlUseCase.createRequest(url)
    }
}
