/*
 * Shows a map of key-to-label entries as rows in a RecyclerView, marking the row whose key equals
 * selectedKey and disabling rows listed in disabledKeys. Row order follows the map's iteration
 * order, and a tap sends the key, the label and the position to the listener.
 */
package com.lornelix.core.component.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleSelectionItemBinding
import com.lornelix.core.component.BindingViewHolder

class SelectAdapter(
    private val itemClickListener: SelectionClickListener,
    private val selectedKey: String?,
    private val items: Map<String, String>,
    private val disabledKeys: List<String>? = null,
) : RecyclerView.Adapter<SelectAdapter.SelectViewHolder>() {

    interface SelectionClickListener {
        fun onItemClick(
            key: String,
            value: String,
            position: Int,
        )
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        // Positions index the map's iteration order, so the map must not change while the adapter
        // is in use.
        val keys = items.keys.toTypedArray()
        val key = keys[position]
        // The key comes from the map's own key set and the values are non-null, so this lookup
        // returns a value.
        val value = items[key]!!
        val selected = key == selectedKey
        holder.binding.row.header = value
        // Enabled before the selection is drawn: a recycled holder may be disabled, and enabling
        // resets the header colour.
        holder.binding.row.isEnabled = true
        holder.binding.row.setSelected(selected)
        // The listener captures the position as it was at bind time.
        holder.binding.row.setOnClickListener { itemClickListener.onItemClick(key, value, position) }

        // When disabledKeys is null, every row stays enabled. This runs after setSelected, so a
        // disabled row can still show as selected.
        if (disabledKeys?.contains(key) == true) {
            holder.binding.row.isEnabled = false
        }
        holder.binding.row.setIndex(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        return SelectViewHolder(
            SingleSelectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun getItemCount() = items.size

    class SelectViewHolder(binding: SingleSelectionItemBinding) : BindingViewHolder<SingleSelectionItemBinding>(binding)
}
