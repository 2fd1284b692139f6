package ptz

import android.view.View

/**
 * Marks where the user touched the video to centre a PTZ camera: the indicator is centred on the
 * touched point of a view of [width] x [height], shown, and faded out.
 */
object PtzTouchIndicator {
    private const val FADE_MS = 600L

    fun show(x: Float, y: Float, width: Int, height: Int, indicator: View) {
        if (width <= 0 || height <= 0) return
        indicator.translationX = x.coerceIn(0f, width.toFloat()) - indicator.width / 2f
        indicator.translationY = y.coerceIn(0f, height.toFloat()) - indicator.height / 2f
        indicator.animate().cancel()
        indicator.alpha = 1f
        indicator.visibility = View.VISIBLE
        indicator.animate().alpha(0f).setDuration(FADE_MS).withEndAction { indicator.visibility = View.INVISIBLE }.start()
    }
}
