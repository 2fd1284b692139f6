/*
 * Draws vertical bars down the view's horizontal center, one for each LineSegment, with the
 * segment's start and end scaled by the view height. update replaces the list and invalidates the
 * view so onDraw repaints. The bar color comes from the first LinesView styleable attribute, with
 * the primary color as fallback.
 */
package com.lornelix.core.ui.history_browser.components.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lornelix.core.R
import segments.LineSegment
import androidx.core.content.ContextCompat

class LinesView
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : View(
    context,
    attributeSet,
    defStyleAttrs,
) {
    private var color = ContextCompat.getColor(context, R.color.een_primary_color)
    private var paint = Paint()
    private var lines = listOf<LineSegment>()

    init {
        val ta = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.LinesView,
            defStyleAttrs,
            0,
        )
        // Index 0 is the first attribute in the LinesView styleable. When it is unset, the color
        // read above is kept.
        color = ta.getColor(0, color)
        ta.recycle()
    }

    fun update(data: List<LineSegment>) {
        lines = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (line in lines) {
            // A segment from 0.25 to 0.5 on a 200 px tall view draws from y 50 to y 100.
            val startY = line.start * height
            val stopY = line.end * height
            paint.color = color
            // A stroke as wide as the view, drawn along its center line, fills the full width.
            paint.strokeWidth = width.toFloat()
            canvas.drawLine(width.toFloat() / 2, startY, width / 2f, stopY, paint)
        }
    }
}
