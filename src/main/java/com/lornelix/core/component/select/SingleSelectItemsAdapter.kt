// Stands in for the absent app class SingleSelectItemsAdapter: the rows of an
// EenSingleSelectionRecyclerView: headers as plain titles, entries as radio rows of which one is
// checked; tapping an entry checks it and tells the callback.
package com.lornelix.core.component.select

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import interfaces.SelectionCallback

/**
 * The selection is tracked by identity: selectedItem must be the very instance held in items for
 * its row to show as checked.
 */
class SingleSelectItemsAdapter(
    private val items: List<EenSingleSelectionRecyclerView.Item>,
    private var selectedItem: EenSingleSelectionRecyclerView.Entry?,
    private val callback: SelectionCallback<EenSingleSelectionRecyclerView.Entry>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    /**
     * Header rows get type 0 and all other rows get type 1. Since RadioButton is a TextView, the
     * one Holder serves both.
     */
    override fun getItemViewType(position: Int) = if (items[position] is EenSingleSelectionRecyclerView.Header) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) TextView(parent.context) else RadioButton(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = (holder as Holder).text
        text.text = item.value
        // Only an Entry bound into a RadioButton gets a check state and a tap handler; headers
        // show their text only.
        if (item is EenSingleSelectionRecyclerView.Entry && text is RadioButton) {
            text.isChecked = item === selectedItem
            text.setOnClickListener {
                // The old row is the first item equal to the previous selection, or -1 when none
                // matches. For example, if row 2 is selected and row 5 is tapped, rows 2 and 5 are
                // rebound and row 2 unchecks.
                val previous = selectedItem?.let { items.indexOf(it) } ?: -1
                selectedItem = item
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(holder.bindingAdapterPosition)
                callback.onSelected(item)
            }
        }
    }
}
