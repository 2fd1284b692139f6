/*
 * Drives swipe gestures on RecyclerView items. ItemTouchHelper calls onChildDraw on each frame of
 * a swipe, which paints a background, a rounded colored strip that moves with the item, and the
 * configured side icons, then passes the offset to the default UI util so the item slides. A
 * finished swipe reports the item's position and direction to onSwipe. Dragging is off, since no
 * drag directions are passed and onMove refuses every move.
 */
package com.lornelix.core.component.swipe_helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import swipe.SwipeConfig

/**
 * Swipe callback that draws a colored background, a rounded side view and side icons behind swiped items.
 */
class EenSwipeHelper(
    private val config: SwipeConfig,
    private val onSwipe: (position: Int, direction: Int) -> Unit,
) : ItemTouchHelper.SimpleCallback(0, config.swipeDirections) {

    companion object {
        /**
         * Corner radius for the strip, in canvas pixels, so it does not scale with screen density.
         */
        const val cornerRadius = 10f
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwipe(viewHolder.bindingAdapterPosition, direction)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {

        val itemView = viewHolder.itemView

        // background drawn behind itemView
        val colorDrawable = ColorDrawable(getColor(itemView.context, config.backgroundColorRes))
        colorDrawable.setBounds(
            itemView.left,
            itemView.top,
            itemView.right,
            itemView.bottom,
        )
        colorDrawable.draw(canvas)

        // draw background for the icon
        val colorSideView = Paint()
        colorSideView.color = getColor(itemView.context, config.swipeColorRes)

        // The strip moves with the item. With left 0, right 1000 and dX 300 it spans 280 to 1320,
        // so 20 px of it, with rounded corners, shows past each edge of the moved item.
        val rightSwipedBackground = RectF(
            itemView.left + dX - 20, // side view starts outside the item edge
            itemView.top.toFloat(),
            itemView.right + dX + 20, // side view starts outside the item edge
            itemView.bottom.toFloat(),
        )

        canvas.drawRoundRect(rightSwipedBackground, cornerRadius, cornerRadius, colorSideView)

        // draw the icon
        val iconColor = getColor(itemView.context, config.iconColorRes)

        // Both sides are drawn on every frame, whatever the swipe direction, and each is skipped
        // only when its settings are null.
        config.rightSettings?.draw(itemView, canvas, iconColor, EenSwipeHelperSideSettings.Side.RIGHT)
        config.leftSettings?.draw(itemView, canvas, iconColor, EenSwipeHelperSideSettings.Side.LEFT)

        // This runs last so the item view is offset by dX and dY over the backgrounds painted
        // above.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
            canvas,
            recyclerView,
            viewHolder.itemView,
            dX,
            dY,
            actionState,
            isCurrentlyActive,
        )
    }
}
