/*
 * Shows a paged list of LayoutV3 items as checkable filter chips, checking the chip whose id
 * equals selectedLayoutId. Taps are passed back through the constructor callback with the adapter
 * position and the item. Paging supplies the items, and LayoutDiffCallback decides which rows are
 * kept and which are rebound.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.FilterChipBinding
import automation.view.setTabSelectedDescription
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.layout.LayoutV3

internal class LayoutsAdapter(
    private val onLayoutClick: (position: Int, layout: LayoutV3) -> Unit
) : PagingDataAdapter<LayoutV3, LayoutsAdapter.LayoutViewHolder>(LayoutDiffCallback) {


    inner class LayoutViewHolder(binding: FilterChipBinding) : BindingViewHolder<FilterChipBinding>(
        binding
    )

    /**
     * Read only while binding, and setting it does not notify the adapter, so chips already on
     * screen keep their old checked state until they are rebound.
     */
    var selectedLayoutId: String? = null

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        // Paging returns null for placeholders not yet loaded; such holders keep whatever text,
        // checked state and listener they had before.
        val item = getItem(position) ?: return
        with(holder.binding) {
            rootView.isChecked = item.id == selectedLayoutId
            rootView.text = item.name
            rootView.setOnClickListener { onLayoutClick(position, item) }
            // Runs after isChecked is assigned, so it gets the chip's current checked state.
            rootView.setTabSelectedDescription(rootView.isChecked, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LayoutViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LayoutViewHolder(FilterChipBinding.inflateWithParent(inflater, parent, false))
    }

    object LayoutDiffCallback : DiffUtil.ItemCallback<LayoutV3>() {
        /**
         * Rows match by id alone, so an item with the same id but changed fields stays in place
         * and is rebound when full equality differs.
         */
        override fun areItemsTheSame(oldItem: LayoutV3, newItem: LayoutV3): Boolean =
            oldItem.id == newItem.id


        override fun areContentsTheSame(oldItem: LayoutV3, newItem: LayoutV3): Boolean {
            return oldItem == newItem
        }
    }

}
