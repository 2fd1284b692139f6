/*
 * Supplies ExoPlayer with video renderers whose decoder list comes from a selector that can drop
 * hardware decoders. The selector reads the mutable softwareFallback flag on every query, so a
 * change only affects decoders chosen on a later preparation. The companion's attach registers a
 * listener that sets the flag on a decoder-initialization error and then calls prepare again, so
 * the retry uses software-only codecs.
 */
package player.renderer

import android.content.Context
import android.os.Handler
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.video.VideoRendererEventListener

/**
 * Renderers factory whose video decoders can be restricted to software-only ones.
 *
 * Companion object uses listener to switch [SoftwareOnlyRenderersFactory] decoders to software-only mode on demand (when a
 * decoder initialization error was detected).
 */
@UnstableApi
public class SoftwareOnlyRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    /**
     * Read by getDecoderInfos on each decoder query; the listener only ever sets it to true and
     * nothing here resets it, so the restriction lasts for this factory's lifetime.
     */
    internal var softwareFallback: Boolean = false

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        // The caller's mediaCodecSelector is replaced, not wrapped, so any selection passed in is
        // ignored and MediaCodecUtil's list is used instead.
        super.buildVideoRenderers(
            context,
            extensionRendererMode,
            MediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
            },
            enableDecoderFallback,
            eventHandler,
            eventListener,
            allowedVideoJoiningTimeMs,
            out,
        )
    }

    private fun getDecoderInfos(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): MutableList<MediaCodecInfo> {
        var mediaCodecInfoList = MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder,
        )
        // When the device has no software decoder for this MIME type, filtering leaves an empty
        // list.
        if (softwareFallback) {
            mediaCodecInfoList = mediaCodecInfoList
                .filter { it.softwareOnly }
                .toMutableList()
        }
        return mediaCodecInfoList
    }

    public companion object {
        /**
         * Attaches listener to the [player]. It switches [renderersFactory] decoders to software-only mode on demand (when a
         * decoder initialization error was detected).
         */
        public fun attach(player: ExoPlayer, renderersFactory: SoftwareOnlyRenderersFactory) {
            player.addListener(ErrorListener(renderersFactory, player))
        }

        private class ErrorListener(
            private val softwareOnlyRenderersFactory: SoftwareOnlyRenderersFactory,
            private val player: ExoPlayer,
        ) : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // Any other error code is ignored here.
                if (error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
                    softwareOnlyRenderersFactory.softwareFallback = true
                    // The flag must already be set before this call, because preparing again makes
                    // the renderers query decoders through getDecoderInfos anew.
                    player.prepare()
                }
            }
        }
    }
}
