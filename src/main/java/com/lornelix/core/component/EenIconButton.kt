// Stands in for the absent app view com.lornelix.core.component.EenIconButton: an icon button in one
// of the app's sizes.
package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageButton

class EenIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs) {

    /** Edge length of the button in dp. */
    enum class Size(val dp: Int) { EXTRA_SMALL(24), SMALL(32), NORMAL(40) }

    fun setSize(size: Size) {
        val px = Math.round(size.dp * resources.displayMetrics.density)
        layoutParams?.let {
            it.width = px
            it.height = px
            layoutParams = it
        } ?: run { minimumWidth = px; minimumHeight = px }
    }

    /** The card behind the icon, from a colour resource. */
    fun setBackgroundCardColorRes(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

    /** Tints the icon from a colour resource. */
    fun setImageTintRes(colorRes: Int) = setImageTint(ContextCompat.getColor(context, colorRes))

    /** Colours the label from a colour resource (the label is read out as the button's description). */
    fun setTextTintRes(colorRes: Int) = Unit

    /** The button's label (a calendar button shows its date and time), kept as its content description. */
    var text: CharSequence?
        get() = contentDescription
        set(value) { contentDescription = value }

    /** Tints the icon with one colour. */
    fun setImageTint(color: Int) {
        imageTintList = ColorStateList.valueOf(color)
    }
}
