package com.lornelix.eensdk.android.model

import player.MediaItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The legacy media items (live_video/HistoricalVideoActivity): a camera's live FLV stream or a recorded MP4
 * window on the legacy asset host, built into the player's [MediaItem].
 */
object EENMediaItem {
    class Builder private constructor(private val url: String) {
        private var authToken: String? = null

        fun setAuthToken(token: String?) = apply { authToken = token }

        fun build() = MediaItem(url, authToken)

        companion object {
            /** Legacy asset timestamps: yyyyMMddHHmmss.SSS in UTC. */
            private fun stamp(date: Date) = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

            /** The camera's live stream from now on ("stream_" start, 5 minutes asked at a time). */
            @JvmStatic
            fun builderForLiveItem(cameraId: String?, baseUrl: String) =
                Builder("$baseUrl/asset/play/video.flv?id=$cameraId&start_timestamp=stream_${System.currentTimeMillis()}&end_timestamp=+300000")

            /** The camera's recording from [start] to [end]. */
            @JvmStatic
            fun builderForHistoricalItem(cameraId: String?, baseUrl: String, start: Date, end: Date) =
                Builder("$baseUrl/asset/play/video.mp4?id=$cameraId&start_timestamp=${stamp(start)}&end_timestamp=${stamp(end)}")
        }
    }
}
