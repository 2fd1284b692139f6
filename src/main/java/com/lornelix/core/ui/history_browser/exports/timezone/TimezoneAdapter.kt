/*
 * Shows each timezone pair as a single-selection row, with the ID as header and the flag as
 * selected state, and reports a tapped row's ID through the callback. The item list is fixed when
 * the adapter is built and no flag is ever changed here. The marked row therefore shows only what
 * the fragment passed in, not the latest tap.
 */
package com.lornelix.core.ui.history_browser.exports.timezone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.Callback
import app.ui.binding.SingleSelectionRowBinding2 as SingleSelectionRowBinding

internal class TimezoneAdapter(
    val items: List<Pair<String, Boolean>>,
    val callback: Callback<String>,
) :
    RecyclerView.Adapter<TimezoneAdapter.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    internal class ViewHolder(
        val binding: SingleSelectionRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Pair<String, Boolean>) {
            binding.root.header = item.first
            binding.root.setSelected(item.second)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // The listener is set again on every bind because row views are recycled. It keeps the
        // position from bind time, which still indexes the same item because the list never
        // changes.
        holder.binding.root.setOnClickListener {
            handleItemClick(position, it)
        }
        holder.bind(items[position])
        holder.binding.root.setIndex(position)
    }

    private fun handleItemClick(position: Int, view: View) {
        callback.invoke(items[position].first)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder = ViewHolder(
        SingleSelectionRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )
}
