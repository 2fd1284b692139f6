/*
 * A Material chip is styled in code as a checkable filter. The style argument goes to Chip, then
 * init turns on checking, sets a checked icon and sizes converted from dp, and sets color lists
 * for the background, text and stroke.
 */
package com.lornelix.core.component.chip

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import com.lornelix.core.R
import com.lornelix.core.util.dpToPx
import com.google.android.material.chip.Chip

class EenFilterChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 2132149369,
) : Chip(context, attrs, defStyleAttr) {

    init {
        // Checking must be on for clicks to toggle isChecked and for the checked icon set below to
        // be shown.
        isCheckable = true
        isClickable = true
        isFocusable = true
        checkedIcon = ContextCompat.getDrawable(context, R.drawable.ic_eencloud_okay)
        checkedIconTint = ContextCompat.getColorStateList(context, 2131099722)
        // Padding, icon size and stroke width are given in dp and converted to pixels with dpToPx.
        iconStartPadding = 5f.dpToPx()
        chipIconSize = 10f.dpToPx()
        chipBackgroundColor = ContextCompat.getColorStateList(context, 2131099715)
        setTextColor(ContextCompat.getColorStateList(context, 2131099722))
        chipStrokeColor = ContextCompat.getColorStateList(context, 2131099717)
        chipStrokeWidth = 1f.dpToPx()
    }

    // A checked chip ignores clicks, so tapping it again does not uncheck it
    override fun performClick(): Boolean {
        return if (isChecked) false
        else super.performClick()
    }
}
