/*
 * Shows a fixed list of search-history items in a RecyclerView, one inflated icon-and-title row
 * per item. A tapped row passes its item to the click callback. The list is held as given and read
 * by position on each bind, so a caller that changes it must also notify the adapter.
 */
package com.lornelix.core.component.video_search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTitleBinding
import com.lornelix.core.component.BindingViewHolder

class SearchHistoryAdapter(
    private val items: List<EenSearchHistoryRecyclerView.Item>,
    private val onItemClickListener: (EenSearchHistoryRecyclerView.Item) -> Unit = {
        // Ignore the selection
    }
) : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        // The row is not attached here because RecyclerView adds it to the parent itself.
        val binding = IconTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchHistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    // This class is inner so that bind can reach the adapter's onItemClickListener.
    inner class SearchHistoryViewHolder(binding: IconTitleBinding) :
        BindingViewHolder<IconTitleBinding>(binding) {
        fun bind(item: EenSearchHistoryRecyclerView.Item) {
            binding.iconImage.setImageResource(item.icon)
            binding.titleText.text = item.title
            // The click listener is reset on every bind, so a recycled row never reports the item
            // it showed before.
            binding.root.setOnClickListener { onItemClickListener.invoke(item) }
        }
    }
}
