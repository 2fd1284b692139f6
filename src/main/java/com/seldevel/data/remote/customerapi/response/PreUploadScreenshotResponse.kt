/*
 * Holds the pre-upload reply: a nested upload object carrying a presigned URL, plus a separate url
 * string.
 */
package com.seldevel.data.remote.customerapi.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PreUploadScreenshotResponse(
    val upload: Upload,
    val url: String
) {
    @JsonClass(generateAdapter = true)
    data class Upload(val presignedUrl: String)
}
