/*
 * Shows a paged list of locations, each paired with an optional resource grant, as
 * multiple-selection rows. The adapter keeps no selection state of its own. On each bind the
 * isSelected callback sets the checkbox, and a click hands the location id, the row's checked
 * value and the grant back through onLocationClick. The diff callback matches rows by location id
 * and compares the whole location-and-grant pair.
 */
package com.lornelix.core.ui.users.details.locations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.users.Location
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import app.ui.binding.MultipleSelectionRowBinding

class LocationSelectionAdapter(
    private val onLocationClick: (locationId: String, selected: Boolean, ResourceGrant?) -> Unit,
    private val isSelected: (id: String, ResourceGrant?) -> Boolean
) : PagingDataAdapter<ItemToResourceGrant<Location>, LocationSelectionAdapter.LocationViewHolder>(
    LocationSelectionAdapter.LocationDiffCallback
) {

    inner class LocationViewHolder(binding: MultipleSelectionRowBinding) :
        BindingViewHolder<MultipleSelectionRowBinding>(binding)

    /**
     * Matching by location id means a new grant for the same location counts as changed content,
     * so that row is rebound in place instead of being replaced. The content check relies on the
     * pair's equals.
     */
    object LocationDiffCallback : DiffUtil.ItemCallback<ItemToResourceGrant<Location>>() {
        override fun areItemsTheSame(
            oldItem: ItemToResourceGrant<Location>,
            newItem: ItemToResourceGrant<Location>
        ): Boolean {
            return oldItem.item.id == newItem.item.id
        }

        override fun areContentsTheSame(
            oldItem: ItemToResourceGrant<Location>,
            newItem: ItemToResourceGrant<Location>
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val row = holder.binding.rootView
        val item = getItem(position)

        // Paging can return null for a position that is not loaded yet; such a row is not bound
        // here.
        item?.let { grant ->
            row.title = grant.item.name
            // Checked state is asked of the caller on every bind, so recycled rows show the
            // caller's current selection and not a stale one.
            row.checked = isSelected(grant.item.id, grant.resourceGrant)
            // The listener is set again on each bind so it captures this position's grant. It
            // reports whatever row.checked holds when the click fires.
            row.setOnClickListener {
                onLocationClick(
                    grant.item.id,
                    row.checked,
                    grant.resourceGrant
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val holder = LocationViewHolder(
            MultipleSelectionRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        return holder
    }

}
