package touch

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Touches on a dewarped surface: a drag moves the region under the finger, a pinch changes its
 * field of view, a tap is reported as such. Regions split the surface as the viewport's panes do:
 * one, two side by side, or four in a 2x2 grid ([regionCount]).
 */
class DewarpTouchListener(
    context: Context,
    private val callback: Callback,
    var regionCount: Int = 1,
) : View.OnTouchListener {

    interface Callback {
        fun onRegionMove(regionIndex: Int, distance: Pair<Float, Float>)
        fun onRegionFov(regionIndex: Int, fov: Float)
        fun onSurfaceTap()
    }

    private var view: View? = null
    private var region = 0

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            region = regionAt(e.x, e.y)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            callback.onSurfaceTap()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            callback.onRegionMove(region, distanceX to distanceY)
            return true
        }
    })

    private val scale = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            callback.onRegionFov(regionAt(detector.focusX, detector.focusY), detector.scaleFactor)
            return true
        }
    })

    private fun regionAt(x: Float, y: Float): Int {
        val v = view ?: return 0
        if (v.width <= 0 || v.height <= 0) return 0
        val column = if (x * 2 >= v.width) 1 else 0
        val row = if (y * 2 >= v.height) 1 else 0
        return when (regionCount) {
            2 -> column
            4 -> row * 2 + column
            else -> 0
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view = v
        scale.onTouchEvent(event)
        if (!scale.isInProgress) gestures.onTouchEvent(event)
        return true
    }
}
