/*
 * Turns touch events on a view into swipe, tap, long-press and pinch callbacks that subclasses
 * override. onTouch passes each event to a GestureDetector and a ScaleGestureDetector, and the two
 * inner listeners turn what they detect into the open hooks. The scale listener keeps a running
 * zoom product in scaleFactor from scale begin to scale end, and onTouch reads it to claim events
 * while a pinch is running. Taps are mapped to a RecyclerView position, so recyclerView is
 * expected to be set before a tap is confirmed.
 */
package com.lornelix.layouts.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

open class OnGestureTouchListener(context: Context) : View.OnTouchListener {

    var recyclerView: RecyclerView? = null

    /**
     * Product of the per-step scale factors of the current pinch, or null when no pinch is
     * running.
     */
    private var scaleFactor: Float? = null

    private val swipeGestureDetector = GestureDetector(context, SwipeGestureListener())
    private val scaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener())

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val swipeConsumed = swipeGestureDetector.onTouchEvent(event)
        scaleGestureDetector.onTouchEvent(event)
        // Events count as consumed while a pinch is building up, even when the swipe detector did
        // not use them.
        return swipeConsumed || scaleFactor != null
    }

    open fun onPinchIn() {}
    open fun onPinchOut() {}
    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSingleTap(position: Int) {}
    open fun onLongPressed() {}

    inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(e: MotionEvent?) {
            onLongPressed()
            super.onLongPress(e)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            if (e1 != null && e2 != null) {
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y
                // A swipe needs more than 100 px of horizontal travel, more than 100 px/s of
                // horizontal speed, and more horizontal than vertical movement. For example, diffX
                // -150, diffY 40 and velocityX -500 give onSwipeLeft.
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD && abs(diffX) > abs(diffY)) {
                    if (diffX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                }
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            // Maps the confirmed tap to the layout position of the row under it. A tap on empty
            // space calls no hook.
            val childViewUnder = recyclerView!!.findChildViewUnder(e!!.x, e.y)
            if (childViewUnder != null) {
                val position = recyclerView!!.getChildLayoutPosition(childViewUnder)
                onSingleTap(position)
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
            scaleFactor = null
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            with(scaleFactor) {
                if (this == null) return@with
                // The whole pinch is compared against 1 ± 0.25. Steps of 1.1 and 1.2 give 1.32 and
                // onPinchIn, steps of 0.9 and 0.8 give 0.72 and onPinchOut, and any product from
                // 0.75 to 1.25 calls neither.
                if (this > 1+PINCH_OFFSET) {
                    onPinchIn()
                } else if (this < 1-PINCH_OFFSET) {
                    onPinchOut()
                }
            }
            // Clearing the value ends the pinch, so onTouch stops claiming events.
            scaleFactor = null
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor = if (scaleFactor == null) {
                detector.scaleFactor
            } else {
                scaleFactor!! * detector.scaleFactor
            }
            return true
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
        private const val PINCH_OFFSET = 0.25f
    }
}
