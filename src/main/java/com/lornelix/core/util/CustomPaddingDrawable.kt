// Stands in for the absent app class CustomPaddingDrawable: a background that paints only the
// left and right strips (the display cutout insets) in one colour and leaves the middle clear.
package com.lornelix.core.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class CustomPaddingDrawable(
    private val leftPadding: Int,
    private val rightPadding: Int,
    color: Int
) : Drawable() {
    private val paint = Paint().apply { this.color = color }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (leftPadding > 0) canvas.drawRect(b.left.toFloat(), b.top.toFloat(), (b.left + leftPadding).toFloat(), b.bottom.toFloat(), paint)
        if (rightPadding > 0) canvas.drawRect((b.right - rightPadding).toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
