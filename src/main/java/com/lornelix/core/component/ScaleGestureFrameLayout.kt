package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * A custom [FrameLayout] that uses a [ScaleGestureDetector] in order
 * to receive gestures from the user, namely when using the different scale
 * (pinch and zoom/spreading) functions.
 *
 * This implementation allows a consumer to listen for pinches and spreads using
 * an [ScaleGestureListener] when touching the view.
 *
 * @param context [Context] the context in which this view was created.
 * @param attrs [AttributeSet?] the [AttributeSet] a list of attributes
 * provided via XML. Can be null if this view is created through code.
 * @param defStyleAttr [Int] a default set of style attributes to apply.
 */
class ScaleGestureFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    
    private var listener: ScaleGestureListener? = null
    private var scaleDetector: ScaleGestureDetector? = null
    
    /**
     * When a detector exists, a null event returns false without reaching the children.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        scaleDetector?.let { detector ->
            if (motionEvent == null) return false
            // The detector sees every event before the children; its result is ignored, so
            // children still receive the touch.
            detector.onTouchEvent(motionEvent)
        }
        // With no listener there is no detector, and events pass through unchanged.
        return super.dispatchTouchEvent(motionEvent)
    }
    
    /**
     * Retrieves the currently set [ScaleGestureListener] for this view.
     *
     * @return [ScaleGestureListener?] the current listener, or null if no
     * listener is set.
     */
    fun getListener(): ScaleGestureListener? {
        return listener
    }
    
    /**
     * Sets the [ScaleGestureListener] for this view. When a new listener is set,
     * a [ScaleGestureDetector] is automatically created; or when it is removed
     * (using null), the [ScaleGestureDetector] is set to null.
     *
     * @param listener [ScaleGestureListener?] the listener to set for this view.
     */
    fun setListener(listener: ScaleGestureListener?) {
        // A new detector is built on every call, so any gesture in progress is dropped; null
        // removes detection.
        this.scaleDetector = listener?.let { ScaleGestureDetector(context, it) }
        this.listener = listener
    }
}
