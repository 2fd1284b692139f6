/*
 * Plays one media URL full screen, with the URL taken from the intent extras under ARGS_KEY.
 * onCreate attaches the player to the view, and that first access builds the player lazily with a
 * software-only renderers factory and the view model's load control. Playback then starts right
 * away. The player pauses in onPause, plays again in onResume and is released in onDestroy. The
 * close button is visible only while the playback controller is shown, and tapping it acts as a
 * back press.
 */
package com.lornelix.core.ui.video

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import annotations.ActivityMarker
import app.ui.binding.PlayerBinding2
import com.lornelix.core.util.ViewUtil
import androidx.core.graphics.Insets
import player.renderer.SoftwareOnlyRenderersFactory
import viewmodel.VideoViewModel

@ActivityMarker
class VideoActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers must put a VideoActivityArgs extra under this key, and extractArgs reads it.
         */
        const val ARGS_KEY = "args_key"
    }

    private lateinit var binding: PlayerBinding2

    /**
     * First read in preparePlayback, so missing args throw IllegalStateException while onCreate is
     * running.
     */
    private val args by lazy {
        extractArgs()
    }

    private val viewModel by viewModels<VideoViewModel>()

    /**
     * Built on first access in onCreate, so viewModel.playerConfiguration must be available at
     * that point.
     */
    private val player by lazy {
        createPlayer()
    }

    private fun setCloseButtonVisible(visibility: Int) {
        // Any value other than VISIBLE, INVISIBLE included, maps to GONE, so the hidden button
        // takes no space.
        binding.closeButton.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun applyWindowInsets(insets: Insets) {
        binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    private fun createPlayer(): ExoPlayer {
        val renderersFactory = SoftwareOnlyRenderersFactory(context = this)
        val exoPlayer = ExoPlayer.Builder(this, renderersFactory).apply {
            setLoadControl(viewModel.playerConfiguration)
        }.build()
        // attach takes the built player, so it can only run after build().
        SoftwareOnlyRenderersFactory.attach(exoPlayer, renderersFactory)
        return exoPlayer
    }

    /**
     * Reads the args from the intent extras, using the typed getter on API 33 and above.
     */
    private fun extractArgs(): VideoActivityArgs {
        val extras = intent.extras
        // With no extras or no entry under the key, both branches give null and the Elvis operator
        // throws.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable(VideoActivity.ARGS_KEY, VideoActivityArgs::class.java)
        } else {
            extras?.getParcelable<VideoActivityArgs>(VideoActivity.ARGS_KEY)
        } ?: throw IllegalStateException("Video Activity args are null")

        return args
    }

    private fun preparePlayback() {
        player.apply {
            // prepare() and play() are called together, so playback starts as soon as the media is
            // ready.
            val mediaItem = MediaItem.fromUri(args.url)
            setMediaItem(mediaItem)
            prepare()
            play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerBinding2.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // This first access to player triggers createPlayer.
        binding.playerView.setPlayer(player)
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener {
            setCloseButtonVisible(it)
        })
        /**
         * Close button behaves like a back press.
         */
        binding.closeButton.setOnClickListener(::onCloseClick)
        preparePlayback()
        // applyWindowInsets pads the root by the insets on every side.
        ViewUtil.doOnApplyInsets(
            binding.root,
            647,
            ::applyWindowInsets
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    /**
     * The player is paused here and resumed in onResume, so it stays paused while the activity is
     * not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.play()
    }

}
