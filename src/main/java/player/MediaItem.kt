/*
 * Describes one stream to play, with its protocol inferred from the url at construction, so an
 * unrecognized url throws IllegalArgumentException right away. createMediaSource turns the item
 * into a media3 MediaItem with a live speed cap and pairs it with a source factory that carries
 * the token as headers.
 */
package player

import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.lornelix.player_sdk.StreamProtocol

data class MediaItem(
    val url: String,
    private val authToken: String? = null,
    var eagleEyeCameraConfig: EagleEyeCameraConfig = EagleEyeCameraConfig()
) {
    /**
     *  Contains the protocol from which the video will be streamed.
     */
    val protocol = when {
        // Checked in order by substring: rtsps must come before rtsp because every rtsps url also
        // contains rtsp, and a url containing both hls and mp4 counts as HLS.
        url.contains("hls") -> StreamProtocol.HLS
        url.contains("rtsps") -> StreamProtocol.RTSPS
        url.contains("rtsp") -> StreamProtocol.RTSP
        url.contains("flv") -> StreamProtocol.FLV
        url.contains("mp4") -> StreamProtocol.MP4
        else -> throw IllegalArgumentException("Illegal stream protocol. " +
                "Supported protocols are: hls,rtsps,mp4,flv")
    }


    /**
     *   The url where Exoplayer can find the video stream.
     */
    val liveUrl: String
        get() = buildLiveUrl()

    private fun buildLiveUrl(): String {
        val finalUrl = StringBuilder()
        finalUrl.append(url)
        // The token is appended as a query parameter joined with '&', only when a token is set and
        // the protocol's supportsAuthToken allows it.
        if (authToken != null && protocol.supportsAuthToken) {
            finalUrl.append("&access_token=${authToken}")
        }
        return finalUrl.toString()
    }

    override fun toString(): String =
        "MediaItem(url=$url, authToken=$authToken, eagleEyeCameraConfig=$eagleEyeCameraConfig)"

    @OptIn(UnstableApi::class)
    fun createMediaSource(
        errorPolicy: LoadErrorHandlingPolicy
    ): Pair<MediaSource.Factory, androidx.media3.common.MediaItem> {
        // RTSPS urls are rewritten to the rtsp scheme; TLS is supplied instead by the socket
        // factory that createMediaSource sets for RTSPS.
        var streamUrl =
            if (protocol == StreamProtocol.RTSPS) liveUrl.replace("rtsps", "rtsp") else liveUrl
        // Keep the access token out of the log
        val loggedUrl = authToken?.let { streamUrl.replace(it, "***") } ?: streamUrl
        Log.i("EENMediaItem", "Live Url: $loggedUrl")

        val mediaItem = androidx.media3.common.MediaItem.Builder().apply {
            setUri(streamUrl)

            setLiveConfiguration(
                androidx.media3.common.MediaItem.LiveConfiguration.Builder().apply {
                    // Lets live playback run up to 2% faster than real time.
                    setMaxPlaybackSpeed(1.02f)
                }.build()
            )
        }.build()


        // Resolves to the top-level createMediaSource in MediaSource.kt, not a recursive call,
        // since the parameter lists differ.
        val sourceFactory = createMediaSource(
            protocol,
            errorPolicy,
            authToken
        )
        return Pair(sourceFactory,mediaItem)
    }
}
