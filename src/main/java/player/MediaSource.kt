/*
 * Builds the media3 source factory for a stream protocol. HLS, MP4 and FLV share one
 * DefaultHttpDataSource.Factory that carries the auth headers. RTSP and RTSPS use RTSP factories
 * over TCP with a five-second timeout, and RTSPS adds a TLS 1.2 socket factory. The given load
 * error policy is set on whichever factory is chosen.
 */
package player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.lornelix.player_sdk.StreamProtocol
import com.lornelix.player_sdk.functional.Tls12SocketFactory
import java.security.SecureRandom
import javax.net.ssl.SSLContext

/**
 * The same token is sent twice: as a Bearer Authorization header and as the whole Cookie header
 * value.
 */
internal fun buildAuthHeaders(authToken: String) =
    hashMapOf(
        // Add Authorization header
        "Authorization" to "Bearer $authToken",

        // Add the token as Cookie header
        "Cookie" to authToken
    )


@OptIn(UnstableApi::class)
internal fun createMediaSource(
    protocol: StreamProtocol,
    errorPolicy: LoadErrorHandlingPolicy,
    authToken: String?,
    dataSourceFactory: DefaultHttpDataSource.Factory= DefaultHttpDataSource.Factory()
): MediaSource.Factory {
    // These headers only reach the HLS, MP4 and FLV factories; the RTSP factories never use
    // dataSourceFactory.
    authToken?.let { token ->
        dataSourceFactory.setDefaultRequestProperties(buildAuthHeaders(token))
    }
    val mediasource: MediaSource.Factory =  when (protocol) {
        StreamProtocol.HLS -> HlsMediaSource.Factory(dataSourceFactory)
        StreamProtocol.MP4 -> ProgressiveMediaSource.Factory(dataSourceFactory)
        // FLV goes through the progressive factory, with a five-second read timeout like the RTSP ones below.
        StreamProtocol.FLV -> ProgressiveMediaSource.Factory(dataSourceFactory.setReadTimeoutMs(5 * 1000))
        StreamProtocol.RTSP -> RtspMediaSource.Factory().apply {
            // Forces RTP to be interleaved on the RTSP TCP connection instead of using UDP.
            setForceUseRtpTcp(true)
            setTimeoutMs(5 * 1000L)
        }
        StreamProtocol.RTSPS -> {
            val sslSocketFactory = SSLContext.getInstance("TLSv1.2").apply {
                // Null key and trust managers make the context use the platform defaults.
                init(null, null, SecureRandom())
            }.socketFactory

            RtspMediaSource.Factory().apply {
                setForceUseRtpTcp(true)
                setTimeoutMs(5 * 1000L)
                setSocketFactory(Tls12SocketFactory(sslSocketFactory))
            }
        }
    }
    mediasource.setLoadErrorHandlingPolicy(errorPolicy)
    return mediasource
}
