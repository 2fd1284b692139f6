/*
 * An image view whose selected state drives its tint: selecting applies the colour CoreUiUtils
 * returns for colorPrimary, and deselecting removes any colour filter.
 */
package com.lornelix.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lornelix.core.util.CoreUiUtils

class SelectableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setColorFilter(CoreUiUtils.getColor(context, android.R.attr.colorPrimary))
        } else {
            clearColorFilter()
        }
    }
}
