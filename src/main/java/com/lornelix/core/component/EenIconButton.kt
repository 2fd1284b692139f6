// Stands in for the absent app view com.lornelix.core.component.EenIconButton: an icon button in one
// of the app's sizes.
package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import android.content.res.ColorStateList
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

    /** Tints the icon with one colour. */
    fun setImageTint(color: Int) {
        imageTintList = ColorStateList.valueOf(color)
    }
}
