/*
 * Shows PickerItem rows as a single-selection list that is diffed by PickerItemDiffCallback.
 * Selection is held in each item's mutable selected flag. A tap on an unselected row clears the
 * flag on every item in the current list and sets it on the tapped item. All rows are then
 * rebound, and the row's position is reported to the optional click listener.
 */
package com.lornelix.core.component

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleSelectionRowBinding

class PickerAdapter: ListAdapter<PickerItem, PickerAdapter.PickerViewHolder>(PickerItemDiffCallback()) {
    
    class PickerViewHolder(itemBinding: SingleSelectionRowBinding) : BindingViewHolder<SingleSelectionRowBinding>(itemBinding)
    
    private var onItemClickListener: ((Int) -> Unit)? = null
    
    fun getOnItemClickListener(): ((Int) -> Unit)? {
        return onItemClickListener
    }
    
    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        this.onItemClickListener = listener
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        return PickerViewHolder(
            SingleSelectionRowBinding.inflateWithParent(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
    
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        holder.binding.apply {
            val item = getItem(position)
            selectionRow.header = item.title
            selectionRow.setIndex(position)
            // The holder's current position is read when the row is tapped and passed to the listener.
            selectionRow.setOnClickListener { view ->
                if (item.selected) return@setOnClickListener
                // Example: with A selected at 0 and B at 1, tapping B clears A, marks B, redraws
                // both rows and passes 1 to the listener. NO_POSITION means the holder has no
                // adapter position, so the tap is dropped.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Because the flags change in place, the whole list is redrawn with
                // notifyDataSetChanged rather than diffed.
                this@PickerAdapter.currentList.forEach { it.selected = false }
                item.selected = true
                this@PickerAdapter.notifyDataSetChanged()
                onItemClickListener?.invoke(currentPosition)
            }
            // Set on every bind, since a recycled row would otherwise keep the previous item's
            // selected state.
            selectionRow.isSelected = item.selected
        }
    }
    
}
