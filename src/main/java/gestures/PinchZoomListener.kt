package gestures

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** A touch listener that reports a pinch outward as zoom in and inward as zoom out; other touches pass on. */
abstract class PinchZoomListener(context: Context, private val view: View) : View.OnTouchListener {
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (detector.scaleFactor > 1f) onZoomIn() else if (detector.scaleFactor < 1f) onZoomOut()
        }
    })

    abstract fun onZoomIn()

    abstract fun onZoomOut()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return detector.isInProgress
    }
}
