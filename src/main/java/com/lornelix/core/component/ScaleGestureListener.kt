package com.lornelix.core.component

import android.view.ScaleGestureDetector

/**
 * Pinch listener of the camera grids: [onStart] when a pinch begins, [onEnd] when it ends with the
 * direction of the whole gesture ([Zoom.IN] when the fingers spread, [Zoom.OUT] when they close),
 * or null when the span hardly changed.
 */
class ScaleGestureListener(
    private val onStart: () -> Unit,
    private val onEnd: (Zoom?) -> Unit,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    enum class Zoom { IN, OUT }

    private var scale = 1f

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scale = 1f
        onStart()
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scale *= detector.scaleFactor
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        onEnd(
            when {
                scale > 1f + THRESHOLD -> Zoom.IN
                scale < 1f - THRESHOLD -> Zoom.OUT
                else -> null
            }
        )
    }

    private companion object {
        const val THRESHOLD = 0.1f
    }
}
