/*
 * Shows paged tags as checkable filter chips. The paging library supplies the items, and DiffUtil
 * matches them by name. Each bound chip is checked when its tag equals selectedTag, and a click
 * sends onTagClick the tag with its position at bind time.
 */
package com.lornelix.core.ui.layouts_tags_new.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.device.Tag
import app.ui.binding.FilterChipBinding

/**
 * Adapter for the list of tags
 *
 * @param onTagClick Callback to be invoked when a tag is clicked (tag, position)
 *
 * @constructor Creates a new TagsAdapter
 */
class TagsAdapter(
    val onTagClick: (Tag, Int) -> Unit
) : PagingDataAdapter<Tag, TagsAdapter.TagViewHolder>(TagDiffCallback) {

    /**
     * Read only while a chip is being bound, so a new value appears on chips as they are bound
     * again; null leaves every chip unchecked.
     */
    var selectedTag: Tag? = null

    object TagDiffCallback : DiffUtil.ItemCallback<Tag>() {

        override fun areItemsTheSame(
            oldItem: Tag,
            newItem: Tag
        ): Boolean {
            // Two tags count as the same list item when their names match, even if other fields
            // differ; those differences are then left to areContentsTheSame.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: Tag,
            newItem: Tag
        ): Boolean {
            // Relies on Tag's equals, so any difference it reports rebinds the existing chip in
            // place.
            return oldItem == newItem
        }
    }

    inner class TagViewHolder(binding: FilterChipBinding) : BindingViewHolder<FilterChipBinding>(binding)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TagViewHolder {
        val binding = FilterChipBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TagViewHolder,
        position: Int
    ) {
        fun notifyTagClick(
            tag: Tag,
            position: Int,
            view: View
        ) {
            this@TagsAdapter.onTagClick.invoke(tag, position)
        }

        with(holder.binding) {
            (getItem(position))?.let { tag ->
                rootView.isChecked = (selectedTag == tag)
                rootView.text = tag.name
                rootView.setOnClickListener { notifyTagClick(tag, position, it) }
            }
        }
    }

}
