/*
 * Shows a paged list of layouts, each paired with its resource grant, as checkable rows. Rows are
 * diffed by LayoutDiffCallback. Each bound row takes its checked state from the caller's
 * isSelected predicate. A click sends the layout id, the row's checked value and the grant back
 * through onLayoutClicked.
 */
package com.lornelix.core.ui.users.layout_access

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.ui.binding.MultipleSelectionRowBinding
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant

internal class LayoutAccessAdapter(
    private val onLayoutClicked: (id: String, checked: Boolean, type: ResourceGrant?) -> Unit,
    private val isSelected: (id: String, resourceGrant: ResourceGrant?) -> Boolean
) : PagingDataAdapter<ItemToResourceGrant<LayoutV3>, LayoutAccessAdapter.LayoutViewHolder>(LayoutDiffCallback) {
    /**
     * Holds a callback set through setOnItemClickListener; binding in this class reads only
     * onLayoutClicked.
     */
    private var onItemClickListener: ((ItemToResourceGrant<LayoutV3>) -> Unit)? = null

    class LayoutViewHolder(itemBinding: MultipleSelectionRowBinding) :
        BindingViewHolder<MultipleSelectionRowBinding>(itemBinding)

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * getItem returns null for a placeholder that has not loaded yet, and then the row is left
         * as it is.
         */
        getItem(position)?.let {
            binding.rootView.title = it.item.name
            // Checked state comes from the caller on every bind, so a recycled row never keeps the
            // state of the item it showed before.
            binding.rootView.checked = isSelected(it.item.id, it.resourceGrant)
            // Tags the row with its position under the "user_layout_access" key
            binding.rootView.applyAccessibilityLabel(position, "user_layout_access")

            // Reads checked when the click happens, not the value set during binding, so the
            // callback gets whatever state the row has at that moment.
            binding.rootView.setOnClickListener { _ ->
                this@LayoutAccessAdapter.onLayoutClicked(it.item.id, binding.rootView.checked, it.resourceGrant)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: (ItemToResourceGrant<LayoutV3>) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
        val view = MultipleSelectionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LayoutViewHolder(view)
    }
}
