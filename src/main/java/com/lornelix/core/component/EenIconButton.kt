// Stands in for the absent app view com.lornelix.core.component.EenIconButton: an icon button in one
// of the app's sizes.
package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageButton

/** The icon is the layout's `android:src`; a label set as [text] is drawn in the middle. */
class EenIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs) {

    /** Edge length of the button in dp. */
    enum class Size(val dp: Int) { EXTRA_SMALL(24), SMALL(32), NORMAL(40) }

    private var size: Size? = null

    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    /** A button with a label (the calendar's date and time) is as wide as its label. */
    fun setSize(size: Size) {
        this.size = size
        val px = Math.round(size.dp * resources.displayMetrics.density)
        layoutParams?.let {
            it.width = if (text == null) px else ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = px
            layoutParams = it
        } ?: run { minimumWidth = px; minimumHeight = px }
    }

    /** The card behind the icon, from a colour resource. */
    fun setBackgroundCardColorRes(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

    /** Tints the icon from a colour resource. */
    fun setImageTintRes(colorRes: Int) = setImageTint(ContextCompat.getColor(context, colorRes))

    /** Colours the label from a colour resource. */
    fun setTextTintRes(colorRes: Int) {
        label.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    /** The button's label (a calendar button shows its date and time), also read out as its description. */
    var text: CharSequence? = null
        set(value) {
            field = value
            contentDescription = value
            size?.let { setSize(it) } ?: requestLayout()
            invalidate()
        }

    /** Tints the icon with one colour. */
    fun setImageTint(color: Int) {
        imageTintList = ColorStateList.valueOf(color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val text = text ?: return
        val width = label.measureText(text.toString()).toInt() + paddingLeft + paddingRight
        val height = label.fontSpacing.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(measuredWidth, width), widthMeasureSpec),
            resolveSize(maxOf(measuredHeight, height), heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = text ?: return
        canvas.drawText(text.toString(), width / 2f, (height - label.ascent() - label.descent()) / 2f, label)
    }
}
