/*
 * Turns raw touch events on a view into three callbacks: a horizontal fling calls onSwipeRight or
 * onSwipeLeft, and a confirmed single tap calls onSingleTap. Subclasses override the empty hooks.
 * onTouch passes every event to one GestureDetector, whose inner listener measures each fling.
 */
package com.lornelix.core.live_video

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener(
    context: Context
) : View.OnTouchListener {

    companion object {
        /**
         * Distance is compared in pixels and velocity in pixels per second, as GestureDetector
         * reports them.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    private val swipeGestureDetector: GestureDetector

    init {
        swipeGestureDetector = GestureDetector(context, SwipeGestureListener())
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return swipeGestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSingleTap() {}

    inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (e1 == null || e2 == null) return false

            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y

            // A fling counts only if it is mostly horizontal and clears both thresholds. For
            // example, x 50→200 with diffY 30 and velocityX 800 gives diffX 150, which calls
            // onSwipeRight.
            if (Math.abs(diffX) > Math.abs(diffY) &&
                Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
            ) {
                if (diffX > 0) {
                    onSwipeRight()
                } else {
                    onSwipeLeft()
                }
            }

            // Returns false even after a swipe, so the fling is never reported as consumed.
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap()
            return super.onSingleTapConfirmed(e)
        }
    }
}
