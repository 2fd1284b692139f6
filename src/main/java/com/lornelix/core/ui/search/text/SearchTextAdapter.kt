/*
 * Shows text search results as selectable cards and reports a tapped item through the listener
 * callback. Assigning items swaps the whole list and rebinds every row, so the adapter keeps no
 * diff state.
 */
package com.lornelix.core.ui.search.text

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.component.BindingViewHolder
import app.ui.binding.SelectableCardBinding2
import com.lornelix.core.model.search.SearchItem

class SearchTextAdapter(
    _data: List<SearchItem.Text>,
    val listener: (SearchItem.Text) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<SelectableCardBinding2>>() {

    var items: List<SearchItem.Text> = _data
        /**
         * Any assignment, even of an identical list, triggers a full redraw of all rows.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SelectableCardBinding2> {
        return BindingViewHolder(SelectableCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SelectableCardBinding2>, position: Int) {
        holder.binding.value.text = items[position].data
        // The click lambda looks up items at click time using the position captured when the row
        // was bound.
        holder.binding.rootView.setOnClickListener { listener(items[position]) }
    }

    override fun getItemCount(): Int = items.size
}
