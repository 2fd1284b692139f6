package touch

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Turns touches on a dewarped surface into region moves (drag), field-of-view changes (pinch)
 * and taps. The surface draws one region, so every gesture goes to region 0.
 */
class DewarpTouchListener(context: Context, private val callback: Callback) : View.OnTouchListener {

    interface Callback {
        fun onRegionMove(regionIndex: Int, distance: Pair<Float, Float>)
        fun onRegionFov(regionIndex: Int, fov: Float)
        fun onSurfaceTap()
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            callback.onSurfaceTap()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            callback.onRegionMove(REGION, distanceX to distanceY)
            return true
        }
    })

    private val scale = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            callback.onRegionFov(REGION, detector.scaleFactor)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scale.onTouchEvent(event)
        if (!scale.isInProgress) gestures.onTouchEvent(event)
        return true
    }

    private companion object {
        const val REGION = 0
    }
}
