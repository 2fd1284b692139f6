/*
 * Shows paged layout search results as selectable cards and passes the tapped layout to onSelect.
 * The paging library feeds rows into the adapter, and LayoutDiffCallback compares them between
 * updates. onCreateViewHolder inflates one card per row, and onBindViewHolder fills it with the
 * layout name.
 */
package com.lornelix.core.ui.search_dynamic.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import automation.view.setSuffixedIndexDescription
import app.ui.binding.SelectableCardBinding
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.layout.LayoutV3

class LayoutSearchAdapter(
    val onSelect: (LayoutV3) -> Unit,
) : PagingDataAdapter<LayoutV3, LayoutSearchAdapter.LayoutViewHolder>(LayoutDiffCallback) {

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        with(holder.binding) {
            // getItem returns null for a placeholder row that has not loaded yet, so such a row
            // gets no text or click handler here.
            getItem(position)?.let { layout ->
                value.text = layout.name
                value.setSuffixedIndexDescription(position, "list_search_name")
                // The listener captures this layout object, so a tap reports the item bound in
                // this pass.
                rootView.setOnClickListener { onSelect(layout) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
        val bindingResult = SelectableCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return LayoutViewHolder(bindingResult)
    }

    inner class LayoutViewHolder(binding: SelectableCardBinding) : BindingViewHolder<SelectableCardBinding>(binding)

    object LayoutDiffCallback : DiffUtil.ItemCallback<LayoutV3>() {
        /**
         * Rows are matched by id, so a renamed layout is treated as the same row with changed
         * contents.
         */
        override fun areItemsTheSame(oldItem: LayoutV3, newItem: LayoutV3): Boolean =
            oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: LayoutV3, newItem: LayoutV3) = oldItem == newItem
    }
}
