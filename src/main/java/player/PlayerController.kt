/*
 * Declares what a video player wrapper exposes to its screens: setup from a MediaItem with a
 * load-error policy, playback calls such as pause, stop and release, a source URL, and listeners
 * for player state, surface clicks and captured bitmaps.
 */
package player

import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.lornelix.player_sdk.functional.BitmapCaptureListener
import com.lornelix.player_sdk.functional.PlayerStateListener
import com.lornelix.player_sdk.functional.RetryErrorPolicy

interface PlayerController {

    /**
     * The player is nullable, so callers must handle a controller that holds no Media3 Player.
     */
    val player: Player?

    /** Omitted, the error policy is a RetryErrorPolicy(-1) and error events are off. */
    @OptIn(UnstableApi::class)
    fun init(
        item: MediaItem,
        errorPolicy: LoadErrorHandlingPolicy = RetryErrorPolicy(-1),
        showStreamReset: Boolean = false,
    )

    fun pause()

    fun release()

    var playerStateListener: PlayerStateListener?

    fun setSource(url: String)

    fun stop()

    var onSurfaceClick: View.OnClickListener?

    /** Null when no current position is available. */
    val currentPosition: Long?

    fun prepare()

    fun setPlayerCallback(listener: BitmapCaptureListener)
}
