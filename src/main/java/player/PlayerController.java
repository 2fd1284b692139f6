package player;

import O2.X_2;

import android.view.View;

import com.lornelix.player_sdk.functional.BitmapCaptureListener;
import com.lornelix.player_sdk.functional.PlayerStateListener;
import com.lornelix.player_sdk.functional.RetryErrorPolicy;

public interface PlayerController {

    @wl.l_2
    androidx.media3.common.i_2 getPlayer();

    @X_2
    void init(@wl.k_2 MediaItem mediaItem, @wl.k_2 androidx.media3.exoplayer.upstream.b_2 loadErrorPolicy, boolean enableErrorEvents);

    void pause();

    void release();

    void setPlayerStateListener(@wl.l_2 PlayerStateListener playerStateListener);

    void setSource(@wl.k_2 String source);

    void stop();

    // Vult de standaardwaarden van init in.
    final class DefaultImpls {
        /**
         * Bit 2 of mask means the error policy was omitted, bit 4 that error events were.
         */
        public static void init$default(PlayerController playerController, MediaItem mediaItem, androidx.media3.exoplayer.upstream.b_2 loadErrorPolicy, boolean enableErrorEvents, int mask, Object superHandle) {
            // A non-null superHandle always throws, so defaults cannot be applied through a super
            // call.
            if (superHandle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
            }
            // Omitted defaults become a RetryErrorPolicy(-1) and error events off.
            playerController.init(mediaItem, (mask & 2) != 0 ? new RetryErrorPolicy(-1) : loadErrorPolicy, (mask & 4) != 0 ? false : enableErrorEvents);
        }
    }

    void setOnSurfaceClick(@wl.l_2 View.OnClickListener onClickListener);

    /**
     * Nullable; null when no current position is available.
     */
    @wl.l_2
    Long getCurrentPosition();

    @wl.l_2
    View.OnClickListener getOnSurfaceClick();

    @wl.l_2
    PlayerStateListener getPlayerStateListener();

    void prepare();

    void setPlayerCallback(@wl.k_2 BitmapCaptureListener bitmapCaptureListener);
}
