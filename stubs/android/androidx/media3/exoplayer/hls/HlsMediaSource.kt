/*
 * Stand-in for Media3's HLS module (androidx.media3:media3-exoplayer-hls, which the registry does not
 * serve): only the factory the player builds for HLS streams. Media items go through Media3's
 * progressive source over the given data source (with its headers); nothing decodes under Robolectric.
 */
package androidx.media3.exoplayer.hls

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

@UnstableApi
class HlsMediaSource private constructor() {

    class Factory(dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
        private val delegate = ProgressiveMediaSource.Factory(dataSourceFactory)

        override fun setDrmSessionManagerProvider(provider: DrmSessionManagerProvider): Factory =
            apply { delegate.setDrmSessionManagerProvider(provider) }

        override fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy): Factory =
            apply { delegate.setLoadErrorHandlingPolicy(policy) }

        override fun getSupportedTypes(): IntArray = intArrayOf(androidx.media3.common.C.CONTENT_TYPE_HLS)

        override fun createMediaSource(mediaItem: MediaItem): MediaSource = delegate.createMediaSource(mediaItem)
    }
}
