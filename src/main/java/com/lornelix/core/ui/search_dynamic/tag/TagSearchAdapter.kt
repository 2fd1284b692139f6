/*
 * Shows paged tag search results as selectable cards and passes the tapped tag to onSelect. Paging
 * supplies the rows, and TagDiffCallback compares them between updates.
 */
package com.lornelix.core.ui.search_dynamic.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.SelectCardBinding
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.device.Tag

class TagSearchAdapter(
    val onSelect: (Tag) -> Unit,
) : PagingDataAdapter<Tag, TagSearchAdapter.TagViewHolder>(TagDiffCallback) {

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        with(holder.binding) {
            // A null item is a placeholder that has not loaded yet, so the row is left without
            // text or a click handler.
            getItem(position)?.let { tag ->
                valueText.text = tag.name
                rootView.setOnClickListener { onSelect(tag) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            SelectCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    inner class TagViewHolder(binding: SelectCardBinding) : BindingViewHolder<SelectCardBinding>(binding)

    object TagDiffCallback : DiffUtil.ItemCallback<Tag>() {
        /**
         * Tags are matched by name, so two tags with the same name count as one item when the list
         * is diffed.
         */
        override fun areItemsTheSame(oldItem: Tag, newItem: Tag) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: Tag, newItem: Tag) = oldItem == newItem
    }
}
