/*
 * Shows each playback speed option as a selectable row and reports taps to the caller. Each item
 * pairs an option with a flag that marks its row as selected. The adapter only displays that flag,
 * and the callback receives the option that was tapped.
 */
package com.lornelix.core.ui.history_browser.exports.playback_speed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.ItemCallback
import app.ui.binding.SingleSelectionRowBinding2 as SingleSelectionRowBinding

class PlaybackSpeedAdapter(val items: List<Pair<PlaybackSpeedOption, Boolean>>, val callback: ItemCallback<PlaybackSpeedOption>) :
    RecyclerView.Adapter<PlaybackSpeedAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: SingleSelectionRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Pair<PlaybackSpeedOption, Boolean>) {
            binding.root.header = item.first.label
            binding.root.isSelected = item.second
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(SingleSelectionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The listener reads the list at the position captured when this row was bound, so a tap
        // on the third row hands the third option to the callback.
        holder.binding.root.setOnClickListener { callback.invoke(items[position].first) }
        holder.bind(items[position])
        holder.binding.root.setIndex(position)
    }

    override fun getItemCount(): Int = items.size

}
