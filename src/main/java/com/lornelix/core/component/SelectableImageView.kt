package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.color.MaterialColors

/**
 * An [AppCompatImageView] implementation that applies the theme's primary
 * color as a color filter while selected and clears it otherwise.
 *
 * @param context [Context] the context in which the view is running.
 * @param attrs [AttributeSet?] the list of attributes that belong to the view.
 * This value may be null when the view is created from code.
 * @param defStyleAttr [Int] the default style attributes (themes) to apply
 * to the view.
 */
class SelectableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr) {
    
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The filter follows the selected state on every call, using the theme's colorPrimary
        // value resolved at that moment.
        if (selected) setColorFilter(
            MaterialColors.getColor(this, android.R.attr.colorPrimary)
        ) else clearColorFilter()
    }
    
}
