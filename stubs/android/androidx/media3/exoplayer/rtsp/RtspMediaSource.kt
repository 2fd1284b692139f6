/*
 * Stand-in for Media3's RTSP module (androidx.media3:media3-exoplayer-rtsp, which the registry does not
 * serve): only the factory the app's player pool builds. Media items go to Media3's progressive
 * HTTP source; an rtsp:// stream therefore ends in the player's load error, as on a device that
 * cannot reach the camera.
 */
package androidx.media3.exoplayer.rtsp

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

@UnstableApi
class RtspMediaSource private constructor() {

    class Factory : MediaSource.Factory {
        private val delegate = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())

        /** Whether RTP goes over the RTSP TCP connection; kept for the caller, unused here. */
        var forceUseRtpTcp = false
            private set

        fun setForceUseRtpTcp(force: Boolean): Factory = apply { forceUseRtpTcp = force }

        /** Timeout of the RTSP session, in milliseconds; kept for the caller, unused here. */
        var timeoutMs = 8_000L
            private set

        fun setTimeoutMs(timeoutMs: Long): Factory = apply { this.timeoutMs = timeoutMs }

        /** Socket factory of the RTSP connection (TLS for rtsps); kept for the caller, unused here. */
        var socketFactory: javax.net.SocketFactory? = null
            private set

        fun setSocketFactory(factory: javax.net.SocketFactory): Factory = apply { socketFactory = factory }

        override fun setDrmSessionManagerProvider(provider: DrmSessionManagerProvider): Factory =
            apply { delegate.setDrmSessionManagerProvider(provider) }

        override fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy): Factory =
            apply { delegate.setLoadErrorHandlingPolicy(policy) }

        override fun getSupportedTypes(): IntArray = intArrayOf(androidx.media3.common.C.CONTENT_TYPE_RTSP)

        override fun createMediaSource(mediaItem: MediaItem): MediaSource = delegate.createMediaSource(mediaItem)
    }
}
