/*
 * Matches picker rows by id, and treats them as unchanged only when id, title and selected flag
 * are all equal.
 */
package com.lornelix.core.component

import androidx.recyclerview.widget.DiffUtil

class PickerItemDiffCallback : DiffUtil.ItemCallback<PickerItem>() {
    override fun areItemsTheSame(oldItem: PickerItem, newItem: PickerItem): Boolean { return oldItem.id == newItem.id }
    
    override fun areContentsTheSame(oldItem: PickerItem, newItem: PickerItem): Boolean { return oldItem.equals(newItem) }
}
