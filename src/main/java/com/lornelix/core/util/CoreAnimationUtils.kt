/*
 * Animates a view's layout width between its own width and its parent's measured width with a
 * decelerating ValueAnimator. Each frame writes the animated value into the view's layout params
 * and requests a layout pass. The caller's listener receives the animator's lifecycle callbacks,
 * and the parent must be a View that has already been measured.
 */
package com.lornelix.core.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object CoreAnimationUtils {

    fun expandViewToMatchParent(view: View, duration: Long, listener: Animator.AnimatorListener) {
        // Starts from the view's current laid-out width, so a view not yet laid out (width 0)
        // grows from zero.
        val widthAnimator = ValueAnimator.ofInt(view.width, (view.parent as View).measuredWidth)
        widthAnimator.duration = duration
        widthAnimator.interpolator = DecelerateInterpolator()
        widthAnimator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            // Sets a pixel width each frame, replacing any match_parent or wrap_content value, so
            // the view keeps the final width after the animation ends.
            layoutParams.width = animation?.animatedValue as Int
            view.requestLayout()
        }
        widthAnimator.addListener(listener)
        widthAnimator.start()
    }

    fun collapseViewToWidth(view: View, duration: Long, width: Int, listener: Animator.AnimatorListener) {
        // Starts at the parent's measured width, not the view's own width; e.g. parent 1080 and
        // width 200 animates from 1080 down to 200.
        val widthAnimator = ValueAnimator.ofInt((view.parent as View).measuredWidth, width)
        widthAnimator.duration = duration
        widthAnimator.interpolator = DecelerateInterpolator()
        widthAnimator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.width = animation?.animatedValue as Int
            view.requestLayout()
        }
        widthAnimator.addListener(listener)
        widthAnimator.start()
    }
}
