/*
 * Supplies an ItemTouchHelper callback that lets RecyclerView rows be dragged in all four
 * directions with swiping disabled, reporting each move to a ReorderListener as a from/to position
 * pair. Dragged rows turn half transparent until the helper clears them.
 */
package app.ui.swipe

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch helper for drag and drop reordering in RecyclerView.
 *
 * @param callback Notified when items are reordered
 */
class ReorderTouchHelper(
    callback: ReorderListener
) {
    private class ReorderCallback(
        private val listener: ReorderListener
    ) : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
        0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Runs for each step over a new target; returning true accepts the move, but the
            // helper does not change adapter data, so the listener must.
            listener.onReorder(ReorderMove(from, to))
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Not used
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.alpha = 0.5f
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Undoes the 0.5 alpha set when dragging began, once the interaction ends.
            viewHolder.itemView.alpha = 1.0f
        }
    }

    val itemTouchCallback: ItemTouchHelper.SimpleCallback = ReorderCallback(callback)
}
