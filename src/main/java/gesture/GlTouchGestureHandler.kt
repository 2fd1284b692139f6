package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Turns touches on a dewarped (vPTZ) surface into taps, moves and zooms of its region: a drag moves
 * the view by the distance dragged, a pinch narrows or widens the field of view.
 */
class GlTouchGestureHandler(context: Context, private val listener: GlTouchListener) : View.OnTouchListener {

    interface GlTouchListener {
        fun onTap()

        fun onMove(regionId: Int, distance: Pair<Float, Float>)

        fun onZoom(regionId: Int, fov: Float)
    }

    private var fov = DEFAULT_FOV

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = true.also { listener.onTap() }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            true.also { listener.onMove(REGION, distanceX to distanceY) }
    })

    private val scale = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Spreading the fingers zooms in: a narrower field of view, kept within its limits.
            fov = (fov / detector.scaleFactor).coerceIn(MIN_FOV, MAX_FOV)
            listener.onZoom(REGION, fov)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scale.onTouchEvent(event)
        if (!scale.isInProgress) gestures.onTouchEvent(event)
        return true
    }

    private companion object {
        const val REGION = 0
        const val DEFAULT_FOV = 90f
        const val MIN_FOV = 20f
        const val MAX_FOV = 120f
    }
}
