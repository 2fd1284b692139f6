/*
 * Turns cached timeline recordings into player input: it looks up the recording covering a time
 * (CURRENT) or the next one after it (NEXT), then pairs its mp4 URL and start time with the
 * session's access token. It returns null when no recording is found or the recording has no mp4
 * URL.
 */
package com.lornelix.core.use_case.api.media

import com.lornelix.core.component.player.EenHistoricalVideo
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.ui.history_browser.TimelineCache
import org.joda.time.DateTime

/** The cached recording at (CURRENT) or after (NEXT) a time, as the player's video data. */
class GetVideoDataForTimestampUseCase(private val cache: TimelineCache = TimelineCache) {
    enum class Option { CURRENT, NEXT }

    operator fun invoke(cameraId: String, utcTimestamp: DateTime, option: Option): EenHistoricalVideo.Data? {
        val media = when (option) {
            Option.CURRENT -> cache.findRecordingAt(cameraId, utcTimestamp)
            Option.NEXT -> cache.findNextRecording(cameraId, utcTimestamp)
        } ?: return null
        // The token falls back to empty text when the session has none.
        return EenHistoricalVideo.Data(media.mp4Url ?: return null, media.startTimestamp, SessionManager.accessToken.orEmpty())
    }
}
