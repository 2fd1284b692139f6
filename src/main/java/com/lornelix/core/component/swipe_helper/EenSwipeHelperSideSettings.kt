package com.lornelix.core.component.swipe_helper

import android.graphics.Canvas
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * An icon drawn on one side behind a swiped row, tinted and centred vertically, a margin in from
 * that side (absent from the first commit; from EenSwipeHelper's use).
 */
class EenSwipeHelperSideSettings(@DrawableRes private val iconRes: Int, private val marginPx: Int = 48) {
    enum class Side { LEFT, RIGHT }

    fun draw(itemView: View, canvas: Canvas, iconColor: Int, side: Side) {
        val icon = ContextCompat.getDrawable(itemView.context, iconRes)?.mutate() ?: return
        icon.setTint(iconColor)
        val size = icon.intrinsicHeight.coerceAtMost(itemView.height).coerceAtLeast(0)
        val top = itemView.top + (itemView.height - size) / 2
        val left = if (side == Side.LEFT) itemView.left + marginPx else itemView.right - marginPx - size
        icon.setBounds(left, top, left + size, top + size)
        icon.draw(canvas)
    }
}
