/*
 * Shows paged accounts as selectable rows, where the list's owner decides both what is checked and
 * what a click does. Each bind sets the row title from the account name and asks isSelected with
 * the account id and its resource grant. A click reports the id, the row's checked value and the
 * grant to onItemClick. Diffing treats two entries as the same row when their account ids match.
 */
package com.lornelix.core.ui.users.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.MultipleSelectionRowBinding
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.row.EenMultipleSelectionRow
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant

/**
 * The adapter keeps no selection state of its own, so a change recorded through onItemClick shows
 * only if isSelected reflects it when the row is bound again.
 */
class AccountAccessAdapter(
    private val onItemClick:(targetId: String, checked:Boolean, resourceGrant: ResourceGrant?) -> Unit,
    private val isSelected:(targetId: String, resourceGrant: ResourceGrant?) -> Boolean
) : PagingDataAdapter<ItemToResourceGrant<Account>, AccountAccessAdapter.ViewHolder>(
    ItemDiffCallback
) {

    inner class ViewHolder(
        binding: MultipleSelectionRowBinding,
    ) : BindingViewHolder<MultipleSelectionRowBinding>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            MultipleSelectionRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding.rootView
        /**
         * getItem returns null for a paging placeholder, and binding is then skipped.
         */
        val itemToResourceGrant = getItem(position) ?: return
        binding.apply {
            // A null account name is shown as an empty title.
            title = itemToResourceGrant.item.name ?: ""
            val selected = isSelected(itemToResourceGrant.item.id, itemToResourceGrant.resourceGrant)
            checked = selected
            // The listener captures this item, so a recycled row reports the item from its latest
            // bind.
            setOnClickListener { handleItemClick(itemToResourceGrant, binding, it) }
        }
    }

    private fun handleItemClick(
        item: ItemToResourceGrant<Account>,
        row: EenMultipleSelectionRow,
        view: View,
    ) {
        // row.checked is read when the listener runs, so the value passed depends on whether the
        // row has already toggled its own state by then.
        onItemClick(item.item.id, row.checked, item.resourceGrant)
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<ItemToResourceGrant<Account>>() {
        // Compares the whole items
        override fun areContentsTheSame(
            oldItem: ItemToResourceGrant<Account>,
            newItem: ItemToResourceGrant<Account>,
        ): Boolean {
            // Relies on the wrapper's equals; whatever it compares decides whether a row with an
            // unchanged id is redrawn.
            return oldItem == newItem
        }

        // Compares only the account ids
        override fun areItemsTheSame(
            oldItem: ItemToResourceGrant<Account>,
            newItem: ItemToResourceGrant<Account>,
        ): Boolean {
            return oldItem.item.id == newItem.item.id
        }
    }
}
