/*
 * Paints a divider strip below each visible row, skipping rows of one view type. The strip's left
 * and right edges follow the parent's horizontal padding.
 */
package com.lornelix.dashboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Draws the divider under every row except those of view type skippedType (section headings). */
class CustomItemTypeDecoration(val context: Context, private val skippedType: Int, private val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildViewHolder(child).itemViewType == skippedType) continue
            val top = child.bottom
            // The strip starts at the child's bottom edge and is at least 1 px tall. A divider
            // whose intrinsic height is 0 or -1 still draws a 1 px line.
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(c)
        }
    }
}
