/*
 * Fetches camera snapshots and recorded-video listings through MediaApi and turns the raw results
 * into Preview and paged Media objects. Both snapshot methods run their call with execute and hand
 * the HTTP response to createPreview, which throws the parsed error body on failure, reads the
 * timestamp, paging and overlay headers, and decodes the body into a bitmap. The video listing
 * wraps its call in runCatching, so its failures come back as a failed Result instead of being
 * thrown.
 */
package com.lornelix.core.api.media

import android.graphics.BitmapFactory
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.Preview
import com.lornelix.core.model.device.PreviewResponseHeader
import com.lornelix.core.model.history_browser.Media
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import retrofit2.Response

/**
 * A repository for interacting with the [MediaApi].
 */
class MediaRepositoryV3(
    private val api: MediaApi
): MediaQueryApi {
    override suspend fun getPreview(deviceId: String): Preview {
        // execute blocks the current thread until the response arrives; no dispatcher switch
        // happens before it.
        val response = api.getLiveImage(deviceId, "preview").execute()
        return createPreview(deviceId, response)
    }

    /** get preview snapshot of a camera from a precise time to another **/
    override suspend fun getRecordedImage(
        deviceId: String,
        pageToken: String?,
        timestamp: DateTime?,
        timestampLt: DateTime?,
        timestampLte: DateTime?,
        timestampGt: DateTime?,
        timestampGte: DateTime?,
        include: List<Preview.Include>?,
        overLayId: List<String>?
    ): Preview {
        // SSS keeps three millisecond digits and ZZ prints the offset with a colon, such as
        // +01:00.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
        // Lists are sent as one comma-joined string, so overlay ids a and b become "a,b"; a null
        // list or time stays null.
        val response = api.getRecordedImage(
            deviceId,
            pageToken,
            timestamp?.toString(formatter),
            timestampLt?.toString(formatter),
            timestampLte?.toString(formatter),
            timestampGt?.toString(formatter),
            timestampGte?.toString(formatter),
            include?.joinToString(",") { it.value },
            overLayId?.joinToString(","),
            "preview",
        ).execute()
        return createPreview(deviceId, response)
    }

    override suspend fun getMediaVideoList(
        deviceId: String,
        startTime: DateTime,
        endTime: DateTime,
        include: List<Media.Include>,
        pageToken: String?,
        pageSize: Int?
    ): Result<PagedResponse<Media>> = runCatching {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
        // The cast checks only the outer type; if it fails, runCatching captures the
        // ClassCastException as a failed Result.
        api.getVideos(
            deviceId,
            startTime.toString(formatter),
            endTime.toString(formatter),
            include.joinToString(",") { it.apiValue },
            pageToken,
            pageSize,
            true,
            "main",
            "video",
        ) as PagedResponse<Media>
    }

    private suspend fun createPreview(
        deviceId: String,
        response: Response<ResponseBody>
    ): Preview {
        // On a non-success status the error body is parsed as VMSErrorV3 and thrown, so callers
        // receive that error instead of a Preview.
        if (!response.isSuccessful) {
            val errorBodyStringNullable = response.errorBody()?.string()
            val errorV3BodyObj = Gson().fromJson(errorBodyStringNullable, VMSErrorV3::class.java)
            throw errorV3BodyObj
        }
        // Get timestamp from headers
        val metadata = response.headers()

        // A missing timestamp header fails the whole preview before the body is read.
        val timestamp = metadata[PreviewResponseHeader.TIMESTAMP.headerName]
            ?: throw NullPointerException("${PreviewResponseHeader.TIMESTAMP.headerName} header is null")

        val byteStream = (response.body()
            ?: throw NullPointerException("response body is null")).byteStream()

        // Paging and overlay headers are optional and stay null when absent.
        val nextToken = metadata[PreviewResponseHeader.NEXT_TOKEN.headerName]
        val prevToken = metadata[PreviewResponseHeader.PREV_TOKEN.headerName]
        val overlay = metadata[PreviewResponseHeader.OVERLAY.headerName]

        // decodeStream consumes the stream before the close, which then runs on the IO dispatcher;
        // decodeStream returns null when the bytes cannot be decoded as an image.
        val bitMap = BitmapFactory.decodeStream(byteStream).also {
            withContext(Dispatchers.IO) {
                byteStream.close()
            }
        }
        return Preview(bitMap, timestamp, deviceId, null, nextPreviewToken = nextToken, prevPreviewToken = prevToken, overlay = overlay)
    }
}
