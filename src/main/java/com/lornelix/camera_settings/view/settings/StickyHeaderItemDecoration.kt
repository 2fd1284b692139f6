/*
 * Pins a copy of the current section's header over the RecyclerView. onDrawOver finds the header
 * of the topmost visible row and inflates a fresh view for it on every draw. It copies the
 * on-screen header row's text into that view, measures it to the list's width and draws it,
 * shifted up once the next header reaches it.
 */
package com.lornelix.camera_settings.view.settings

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible row over the list; the next header pushes it up as it
 * arrives. The header's first TextView shows the header row's own text.
 */
class StickyHeaderItemDecoration(private val listener: IStickyHeader) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list has no child, so nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        // A top child with no adapter position, such as one being removed, gets no header this
        // frame.
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = listener.getHeaderPositionForItem(topPosition)
        val header = headerView(headerPosition, parent)
        fixLayoutSize(parent, header)
        val contactPoint = header.bottom
        val next = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            it.bottom > contactPoint && it.top <= contactPoint
        }
        val nextPosition = next?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        c.save()
        if (next != null && nextPosition != RecyclerView.NO_POSITION && listener.isHeader(nextPosition)) {
            // Shifts the header so its bottom meets the next header's top; for example, a 48 px
            // header with next.top at 30 is drawn at -18, pushed partly off screen.
            c.translate(0f, (next.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    private fun headerView(headerPosition: Int, parent: RecyclerView): View {
        val header = LayoutInflater.from(parent.context).inflate(listener.getHeaderLayout(headerPosition), parent, false)
        // The row's own header text, as its holder showed it.
        val row = parent.findViewHolderForAdapterPosition(headerPosition)?.itemView
        // When the header row is off screen its holder is null, so text stays null and the
        // inflated layout keeps its default text.
        val text = (row as? ViewGroup)?.let { firstText(it) }?.text ?: (row as? TextView)?.text
        if (text != null) ((header as? ViewGroup)?.let { firstText(it) } ?: header as? TextView)?.text = text
        listener.bindHeaderData(header, headerPosition)
        return header
    }

    private fun firstText(group: ViewGroup): TextView? {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is TextView -> return child
                is ViewGroup -> firstText(child)?.let { return it }
            }
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // The list's padding is subtracted from the available width, while the height is
        // unconstrained, so the header takes its natural height.
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
