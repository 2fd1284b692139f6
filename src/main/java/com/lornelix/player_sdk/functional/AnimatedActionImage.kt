/*
 * Image view that flashes a play or pause icon. Each show call swaps in the platform drawable,
 * starts it fully transparent and fades it to opaque over FADE_DURATION_MS. The end action then
 * sets alpha back to 0 at once.
 */
package com.lornelix.player_sdk.functional

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AnimatedActionImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private fun hidePauseIconAfterFade(image: AnimatedActionImage) {
            image.alpha = 0f
        }

        private fun hidePlayIconAfterFade(image: AnimatedActionImage) {
            image.alpha = 0f
        }

        const val FADE_DURATION_MS = 1000L
    }

    fun showPlayIcon() {
        setImageResource(android.R.drawable.ic_media_play)

        // Resetting alpha first makes a repeated call restart the fade from invisible.
        alpha = 0f

        animate()
            .alpha(1f)
            .setDuration(FADE_DURATION_MS)
            .withEndAction { hidePlayIconAfterFade(this) }
    }

    fun showPauseIcon() {
        setImageResource(android.R.drawable.ic_media_pause)

        alpha = 0f

        animate()
            .alpha(1f)
            .setDuration(FADE_DURATION_MS)
            .withEndAction { hidePauseIconAfterFade(this) }
    }
}
